/*
 * Writes session and app values into the shared preferences file named ServiceUser, and shows
 * short custom toasts. The constructor opens that file and creates the editors, which every write
 * method then reuses. Each writer sets IsLoggedIn to true, puts its own keys and calls apply, so
 * the values land in memory at once and reach disk asynchronously. The toast methods read no
 * stored state and use the held context only to inflate and show a layout.
 */
package com.miverex.mandai.SqliteDatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miverex.mandai.R;

public class SessionManager {

    SharedPreferences pref;
    SharedPreferences userPref;
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editor1;
    Context _context;
    int PRIVATE_MODE = 0;

    public SessionManager(Context context) {
        this._context = context;

        // pref and userPref are both opened on the same file name with mode 0, the private mode,
        // so both editors write into one file.
        pref = _context.getSharedPreferences("ServiceUser", PRIVATE_MODE);
        userPref = context.getSharedPreferences("ServiceUser", PRIVATE_MODE);
        editor1 = userPref.edit();
        editor = pref.edit();
    }

    public void Member_Count(int Member_Count) {
        // Every writer sets IsLoggedIn to true again, so calling any of them marks the session as
        // logged in; repeated calls overwrite the same keys with the latest values.
        editor.putBoolean("IsLoggedIn", true);
        editor.putInt("Member_Count", Member_Count);
        editor.apply();
    }

    public void QI_Count(int QI_count) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putInt("QI_Count", QI_count);
        editor.apply();
    }

    public void updateCount(int update_count) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putInt("update_Count", update_count);
        editor.apply();
    }

    /**
     * Stores five strings under separate keys in one apply, so readers see them change together.
     * Passing null for any of them removes that key, as putString does with null.
     */
    public void M_KEY(String M_key,String Client_id,String version,String credential_type,String credential_id) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("M_KEY", M_key);
        editor.putString("client_id", Client_id);
        editor.putString("version", version);
        editor.putString("credential_type", credential_type);
        editor.putString("credential_id", credential_id);
        editor.apply();
    }

    public void Panic(String Panic) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("panic", Panic);
        editor.apply();
    }

    public void Product_details(String order_id, String order_date, String order_total, String order_delivery_date, String order_status) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("order_id", order_id);
        editor.putString("order_date", order_date);
        editor.putString("order_total", order_total);
        editor.putString("order_delivery_date", order_delivery_date);
        editor.putString("order_status", order_status);
        editor.apply();
    }

    public void TimeStamp(String time_stamp) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("Time_Stamp", time_stamp);
        editor.apply();
    }

    public void ToastMessage(String message) {
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means the layout's own root layout params are not applied;
        // the view goes straight to the Toast as its custom view.
        View layout = inflater.inflate(R.layout.custom_false_toast,null);

        ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);

        TextView txtvw = (TextView) layout.findViewById(R.id.txtvw);
        txtvw.setText(message);
        Toast toast = new Toast(_context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Works exactly like ToastMessage except that it inflates custom_true_toast instead of
     * custom_false_toast.
     */
    public void ToastMessage1(String message) {
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_true_toast,null);

        ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);

        TextView txtvw = (TextView) layout.findViewById(R.id.txtvw);
        txtvw.setText(message);
        Toast toast = new Toast(_context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    public void Shop_details(String id, String name, String number,String URL,String name_url,
                             String number_url,String purchase_img,String sale_header,String client_name) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("number", number);
        editor.putString("URL", URL);
        editor.putString("name_url", name_url);
        editor.putString("number_url", number_url);
        editor.putString("purchase_img", purchase_img);
        // The sale_header argument is saved under the key sale_img, so code reading it back must
        // use that key rather than the parameter name.
        editor.putString("sale_img", sale_header);
        editor.putString("client_name",client_name);
        editor.apply();
    }

}

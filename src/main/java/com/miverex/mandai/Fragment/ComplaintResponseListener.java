/*
 * Handles the server reply to a complaint submission. It stores status and messages on
 * AddComplaintFragment. On "True", it starts MainFragment as an activity with a sample_number
 * extra chosen by fragTag, dismisses the progress dialog and shows the server message as a success
 * toast. On "False", it shows the message as an error toast. Unparseable JSON dismisses the dialog
 * and gives a network-problem toast.
 */
package com.miverex.mandai.Fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class ComplaintResponseListener implements Response.Listener<String> {
    final AddComplaintFragment complaintFragment;

    ComplaintResponseListener(AddComplaintFragment m) {
        complaintFragment = m;
    }

    @Override
    public void onResponse(String ServerResponse) {
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            complaintFragment.responseStatus = verifyResponse.getString("status");
            complaintFragment.responseMessage = verifyResponse.getString("messages");

            // This check is case-sensitive; the "False" branch below ignores case. A status
            // matching neither leaves the progress dialog showing.
            if (complaintFragment.responseStatus.equals("True")) {
                Intent p;
                // A fragTag of "1", in any case, sends "13"; every other value sends "12".
                if (complaintFragment.fragTag.equalsIgnoreCase("1")) {
                    p = new Intent(complaintFragment.context, MainFragment.class);
                    p.putExtra("sample_number", "13");
                } else {
                    p = new Intent(complaintFragment.context, MainFragment.class);
                    p.putExtra("sample_number", "12");
                }
                // The activity is started first; the dialog dismissal and the toast follow, both
                // still using the fragment's context.
                complaintFragment.startActivity(p);
                complaintFragment.progressHelper.dismiss();
                FancyToast.makeText(complaintFragment.context,"" + complaintFragment.responseMessage, Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
            } else if (complaintFragment.responseStatus.equalsIgnoreCase("False")) {
                complaintFragment.progressHelper.dismiss();
                FancyToast.makeText(complaintFragment.context,"" + complaintFragment.responseMessage, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            complaintFragment.progressHelper.dismiss();
            Toast.makeText(complaintFragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            // A null dereference only logs, and the progress dialog is not dismissed on this path.
            e.printStackTrace();
        }
    }
}

/*
 * Bottom sheet that lists saved addresses from the local database and lets the user add one,
 * confirm a choice or cancel. When the database returns no addresses, the sheet removes itself and
 * puts the map-based AddressSheetMapFragment into R.id.frame. The add icon does the same, but only
 * when GPS is on; otherwise it opens the system location settings. Confirming requires a non-empty
 * "UserAdrID" in the "ServiceUser" preferences, and otherwise shows a warning toast. The host must
 * implement AddressSelectListener, which onAttach checks; onClick forwards a clicked TextView's
 * text to that listener and dismisses the sheet.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Adapter.AddressRecyclerAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ItemRecord;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

public class AddressSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    RecyclerView addressList;

    ArrayList<ItemRecord> addresses;
    AddressRecyclerAdapter addressAdapter;
    AppDatabaseHelper addressStore;
    Context context;
    SharedPreferences prefs;
    PreferenceStore sessionConfig;
    ImageView addAddressIcon;
    Fragment childFragment;
    Button okButton;
    TextView cancelButton;
    LocationManager locationManager;
    boolean gpsEnabled;
    /*-----------------AddressSelectListener------------*/
    public interface AddressSelectListener {
        void onAddressSelected(String text);
    }
    private AddressSelectListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. It is set in onCreate because the style must be
        // fixed before the dialog is built.
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        addressList = view.findViewById(R.id.address_list);
        addAddressIcon=view.findViewById(R.id.add_address);
        okButton=view.findViewById(R.id.ok_text);
        cancelButton=view.findViewById(R.id.cancel_btn);
        LinearLayout main_layout=(LinearLayout)view.findViewById(R.id.main_layout);
        RelativeLayout rellay = (RelativeLayout) view.findViewById(R.id.custom_toast_layout);
        addresses = new ArrayList<>();
        addressStore = new AppDatabaseHelper(context);
        sessionConfig = new PreferenceStore(context);
        int themeNumber=sessionConfig.randomNumber();
        GifProgressDialog gifProgressDialog = new GifProgressDialog(context, themeNumber);
        addressList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout together with stack-from-end draws item 0 at the bottom and the last list
        // entry at the top, with the content anchored to the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        addressList.setLayoutManager(linearLayoutManager);
        // The same "ServiceUser" preferences file is read again by the OK button for the selected
        // address id.
        prefs = (getActivity().getSharedPreferences("ServiceUser", Context.MODE_PRIVATE));
        String mkey=prefs.getString("M_KEY", "");
        // get from database
        addresses = addressStore.getAddresses();
        if(addresses.size()!=0){

        }else {
            // No saved address yet: close this sheet and open the add-address screen
            FragmentTransaction fragTx=getFragmentManager().beginTransaction();
            fragTx.remove(this);
            fragTx.commit();
            childFragment= new AddressSheetMapFragment();
            // A second transaction swaps the map screen into R.id.frame and records it on the back
            // stack, so Back restores the earlier frame content.
            FragmentTransaction childFragTx=getFragmentManager().beginTransaction();
            childFragTx.addToBackStack(null);
            childFragTx.replace(R.id.frame,childFragment);
            childFragTx.commit();
        }
        addressAdapter = new AddressRecyclerAdapter(context, addresses);
        addressList.setAdapter(addressAdapter);
        addAddressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The provider state is read on each tap, so turning GPS on in settings takes
                // effect on the next tap without rebuilding the sheet.
                locationManager = (LocationManager) context.
                        getSystemService(Context.LOCATION_SERVICE );
                gpsEnabled = locationManager.
                        isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled){

                    FragmentTransaction fragTx=getFragmentManager().beginTransaction();
                    fragTx.remove(AddressSheetFragment.this);
                    fragTx.commit();
                    childFragment= new AddressSheetMapFragment();
                    FragmentTransaction childFragTx=getFragmentManager().beginTransaction();
                    childFragTx.addToBackStack(null);
                    childFragTx.replace(R.id.frame,childFragment);
                    childFragTx.commit();
                }else {
                    // Only opens the settings screen; the user must tap the add icon again after
                    // enabling GPS.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty string, the default when the key is missing, is treated as no address
                // chosen.
                SharedPreferences prefs = (context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE));
                String address = prefs.getString("UserAdrID", "");
                if (address.equals("")) {
                    int toastDuration = Toast.LENGTH_LONG;
                    Toast custoast = FancyToast.makeText(context, "Please Select at least One Address", toastDuration, FancyToast.WARNING, false);
                    custoast.show();
                } else {
                    FragmentTransaction fragTx = getFragmentManager().beginTransaction();
                    fragTx.remove(AddressSheetFragment.this);
                    fragTx.commit();
                }
            }
        });

        // Cancel removes the sheet without checking the preferences, unlike the OK button.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragTx = getFragmentManager().beginTransaction();
                fragTx.remove(AddressSheetFragment.this);
                fragTx.commit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The cast requires the clicked view to be a TextView; any other view throws
        // ClassCastException.
        TextView text=(TextView)view;
        listener.onAddressSelected(text.getText().toString());
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host cannot receive address selections.
        if (context instanceof AddressSelectListener) {
            listener = (AddressSelectListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the sheet from holding the detached host.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog, not the container, adds the inflated view.
        return inflater.inflate(R.layout.action_bottom_layout, container, false);
    }
}

/*
 * Activity that sets its layout and can page transaction records from a Retrofit API into a
 * RecyclerView adapter, send an SMS, and swap a fragment into a frame. loadData enqueues one page
 * request, and both the success and failure callbacks go through resultAction. resultAction clears
 * isLoading, appends the returned users, and then either moves page forward or sets isLastPage.
 * The fields isLoading, isLastPage and page are the paging state these methods share.
 */
package com.miverex.mandai.Activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Adapter.TransactionItemAdapter;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Farmer_Transaction_activity extends AppCompatActivity {

    String TAG = Farmer_Transaction_activity.class.getSimpleName();
    private TransactionItemAdapter mAdapter;

    private RecyclerView mRecyclerView;
    /**
     * isLoading is reset to false in resultAction; isLastPage becomes true once the server reports
     * that its current page equals its total pages.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds the next page to request. It starts at 1 and is set to the server's page plus one
     * after each page that is not the last.
     */
    private int page = 1;

    Context context;
    LinearLayoutManager linearLayoutManager;
    LinearLayout balance_layout;
    TextView balance, status, call_text, msg_text;
    TextView mamber_name_tv;

    String outward_id = "";
    String member_name = "";
    String member_mob = "";
    String opening_balance = "";
    String closing_balance = "";
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer__transaction_activity);

        context = this;
    }

    /**
     * Sends one text message through the default SmsManager. No sent or delivery intents are
     * passed, so the result is not reported back.
     */
    private void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, null, null);
    }

    /**
     * Shows the progress bar, then fetches one page asynchronously; resultAction hides it again
     * on a response or a failure.
     */
    private void loadData(int page) {

        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<GetFarmerModel.Farmer> call = apiService.getUserTransaction("", page, "");
        call.enqueue(new Callback<GetFarmerModel.Farmer>() {
            @Override
            public void onResponse(@NonNull Call<GetFarmerModel.Farmer> call, @NonNull Response<GetFarmerModel.Farmer> response) {
                // Retrofit gives a null body for a non-2xx response, so resultAction then only
                // hides the progress bar and resets isLoading.
                GetFarmerModel.Farmer serverResponse = response.body();
                resultAction(serverResponse);
            }

            @Override
            public void onFailure(@NonNull Call<GetFarmerModel.Farmer> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                // A failure takes the same path as an empty body, so page is left unchanged and
                // the same page can be requested again.
                resultAction(null);
            }
        });
    }

    /**
     * Worked example: with page 2 of 5, the rows are appended and page becomes 3. With page 5 of
     * 5, isLastPage is set and page stays as it was.
     */
    private void resultAction(GetFarmerModel.Farmer users) {
        progressBar.setVisibility(View.INVISIBLE);
        isLoading = false;
        if (users != null) {
            mAdapter.addItems(users.getUsers());
            if (users.getPage() == 1) {
                // Only the first page scrolls the list back to its top item, with a 20-pixel
                // offset.
                linearLayoutManager.scrollToPositionWithOffset(0, 20);
            }
            if (users.getPage() == users.getTotalPages()) {
                isLastPage = true;
            } else
                page = users.getPage() + 1;
        }
    }

    private Fragment selectedFragmentNav;

    /**
     * The parameter shadows the field of the same name, so the argument is what is shown. The
     * fragment replaces the contents of R.id.frame and is added to the back stack so Back pops it.
     * Its arguments are replaced by a bundle holding only frag_trans = "2".
     */
    private void CallFragment(Fragment selectedFragmentNav) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "2");
        selectedFragmentNav.setArguments(bundle);

        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }
}

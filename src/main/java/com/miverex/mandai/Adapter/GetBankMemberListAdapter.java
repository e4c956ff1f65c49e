/*
 * Lists members with their balance, filters them by member name, and opens
 * Fragment_Member_transaction for a tapped row. The new screen goes into the frame container of
 * the host activity, with the member's details as arguments. productList is the list shown and
 * filteredData is the full list each search scans. The filter swaps productList and redraws.
 * Clicks need the context to be an AppCompatActivity whose layout holds R.id.frame. Each time a
 * holder is created, a stored URL is also read from the "ServiceUser" preferences into main_url.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;

import java.util.ArrayList;
import java.util.List;

public class GetBankMemberListAdapter extends RecyclerView.Adapter<GetBankMemberListAdapter.ProductViewHolder> implements Filterable {

    private Context mCtx;



    String Status;
    String Messages;
    /**
     * The rows shown. The filter replaces it, and clicks read from it at click time.
     */
    private List<GetFarmerModel.Farmer> productList=null;
    /**
     * The full list from the constructor. Every search starts from it, and an empty search brings
     * it back.
     */
    private List<GetFarmerModel.Farmer> filteredData=null;
    private ValueFilter valueFilter;

    private LayoutInflater inflater;

    EditText etmaterial_name,etmaterial_weighting,etmaterial_comission,
            etmaterial_freight,etmaterial_porterage,etmaterial_bharai;
    GetFarmerModel.Farmer product;
    Button etSubmit,etCancel;
    Dialog smalldialog;
    private ProgressDialog dialog;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    TextView material_name,material_unit,material_comission;
    TextView material_bharai,material_weighting,material_porterage,material_freight;
    /**
     * Set on each row click just before a fragment method runs. CallFragment2 reads it to fill
     * member_mob.
     */
    String final_mobile="";
    private Fragment selectedFragmentNav;
    /**
     * Refreshed on every holder creation. It is "" when the preferences hold no URL.
     */
    String main_url;

    public GetBankMemberListAdapter(Context mCtx, List<GetFarmerModel.Farmer> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;

        inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        dialog = new ProgressDialog(mCtx);

        smalldialog=new Dialog(mCtx);
        sessionManager=new SessionManager(mCtx);
        progressDialog=new ProgressDialog(mCtx);

        View v;

        // Pick the row layout by screen width in dp
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // All three width branches inflate the same layout, so rows look the same at every screen
        // width.
        if (dpWidth < 450) {

            v = inflater.inflate(R.layout.farmer_listview_item_360dp, parent, false);
        }else if(dpWidth < 700 && dpWidth >= 450) {
            v = inflater.inflate(R.layout.farmer_listview_item_360dp, parent, false);

        }
        else{

            v = inflater.inflate(R.layout.farmer_listview_item_360dp, parent, false);
        }
        // The preferences are read again for every new holder, and getString falls back to "" when
        // the key is absent.
        SharedPreferences sharedPreferences =mCtx.getSharedPreferences("ServiceUser",
                Context.MODE_PRIVATE);
        main_url =sharedPreferences.getString("URL","");
        return new ProductViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Returns the member id of the row at this position in the list now shown.
        return productList.get(position).getMember_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        product = productList.get(position);
        // serialNo and adapterPosition are worked out here but nothing in this method reads them.
        int serialNo=position+1;

        int adapterPosition = holder.getAdapterPosition();

        holder.tab_farmer_name.setText(productList.get(position).getMember_name());

        // Non-negative balance is an advance, negative is shown as a due amount; a null or empty
        // balance clears the amount and status
        String balance = productList.get(position).getMember_balance_amt();
        if (balance == null || balance.trim().isEmpty()) {
            holder.tab_farmer_amount.setText("");
            holder.tab_farmer_status.setText("");
        }else if(Double.parseDouble(productList.get(position).getMember_balance_amt())>=0){
            // Shows the stored text rather than the parsed number, so "250.50" appears exactly as
            // stored, followed by the currency suffix, in green.
            holder.tab_farmer_amount.setText(productList.get(position).getMember_balance_amt()+" रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.green_plain));
            holder.tab_farmer_status.setText("Advance");

        }else{

            // Negating turns a balance of "-120" into 120.0. Concatenating the Double gives
            // "120.0" plus the suffix, shown in red as Due.
            Double Damount=0.0-Double.parseDouble(productList.get(position).getMember_balance_amt());
            holder.tab_farmer_amount.setText(Damount+" रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.red_text));
            holder.tab_farmer_status.setText("Due");
        }

        // The listener keeps the position from bind time but reads productList when clicked. It
        // therefore indexes whatever list is shown at that moment.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    productList.get(position).getMember_opening_balance();
                    String mobile = productList.get(position).getMember_mobile_number();
                    // A mobile number counts as present only if it is not the text "null", not
                    // empty and not null. The literal comes first in each equals call, so a null
                    // mobile doesn't throw before the null check.
                    if(!"null".equals(mobile) && !"".equals(mobile) && mobile!=null){

                        final_mobile = mobile;
                        selectedFragmentNav = new Fragment_Member_transaction();
                        // Both branches store final_mobile and open the same screen. The two calls
                        // place the same values in the bundle, except for member_mob.
                        CallFragment2(selectedFragmentNav, position);
                    }else{
                        final_mobile = "";
                        selectedFragmentNav = new Fragment_Member_transaction();
                        CallFragment1(selectedFragmentNav, position);
                    }

                } catch (NullPointerException e) {
                    // Any NullPointerException while reading the row or opening the screen is
                    // printed, and the click does nothing further.
                    e.printStackTrace();
                }
            }
        });
      }



    @Override
    public int getItemCount() {
        // The count follows the list now shown, so it shrinks while a search is active.
        return  productList.size();
    }

    /**
     * Opens the member screen when the row has no usable mobile number. member_mob is set to the
     * fixed text "nothing", and the cast needs the context to be an AppCompatActivity.
     */
    private void CallFragment1(Fragment selectedFragmentNav,int position) {
        AppCompatActivity activity=(AppCompatActivity)mCtx;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        // Putting the transaction on the back stack means Back undoes the replace and brings the
        // member list back.
        fragmentTransaction.addToBackStack(null);
        Bundle bundle=new Bundle();
        bundle.putString("frag_trans","1");
        bundle.putString("member_id",productList.get(position).getMember_id());
        bundle.putString("member_name",productList.get(position).getMember_name());
        bundle.putString("member_balance",productList.get(position).getMember_balance_amt());
        bundle.putString("member_opening_balance",productList.get(position).getMember_opening_balance());
        bundle.putString("member_mob","nothing");

        // Arguments are attached before the transaction commits, which Fragment requires before
        // the fragment is added.
        selectedFragmentNav.setArguments(bundle);
        // replace removes whatever fragment is in R.id.frame and puts the new one there.
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    /**
     * Builds the same bundle as CallFragment1 but reads member_mob from final_mobile. onClick must
     * therefore set final_mobile before calling it.
     */
    private void CallFragment2(Fragment selectedFragmentNav,int position) {
        AppCompatActivity activity=(AppCompatActivity)mCtx;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.addToBackStack(null);
        Bundle bundle=new Bundle();
        bundle.putString("frag_trans","1");
        bundle.putString("member_id",productList.get(position).getMember_id());
        bundle.putString("member_name",productList.get(position).getMember_name());
        bundle.putString("member_balance",productList.get(position).getMember_balance_amt());
        bundle.putString("member_opening_balance",productList.get(position).getMember_opening_balance());
        bundle.putString("member_mob",final_mobile);

        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    @Override
    public Filter getFilter() {
        // Creates one ValueFilter the first time and returns that same instance afterwards.
        try {
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        }catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        return valueFilter;
    }

    /**
     * Caches the row views. receipt_layout is the area that takes the row click.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView tab_farmer_name,tab_farmer_mob_no,tab_farmer_amount,tab_farmer_status;


        LinearLayout material_layout;
        ImageView data_not_found,delete_payment;
        ImageView edit_receipt;

        public ProductViewHolder(View itemView) {
            super(itemView);

            material_layout = itemView.findViewById(R.id.receipt_layout);
            tab_farmer_name = itemView.findViewById(R.id.tab_farmer_name);
            tab_farmer_mob_no=itemView.findViewById(R.id.tab_farmer_mob_no);
            tab_farmer_amount=itemView.findViewById(R.id.tab_farmer_amount);
            tab_farmer_status=itemView.findViewById(R.id.tab_farmer_status);

        }
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty search is matched case-insensitively as a substring of the member name.
            // For example, "pat" matches "Patil" because "PATIL" contains "PAT".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<GetFarmerModel.Farmer> filterList = new ArrayList<GetFarmerModel.Farmer>();
                // Each search scans the full list, so narrowing or widening the text never depends
                // on the previous results.
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getMember_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // A filtered row copies the id, name, mobile, balance and opening balance.
                        GetFarmerModel.Farmer contacts = new GetFarmerModel.Farmer();

                        contacts.setMember_id(filteredData.get(i).getMember_id());
                        contacts.setMember_name(filteredData.get(i).getMember_name());

                        contacts.setMember_mobile_number(filteredData.get(i).getMember_mobile_number());
                        contacts.setMember_balance_amt(filteredData.get(i).getMember_balance_amt());
                        contacts.setMember_opening_balance(filteredData.get(i).getMember_opening_balance());


                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                // When nothing matches, an empty list is published, so no rows show, and a short
                // "No Item" toast appears.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty search hands back the original list object, so every row returns
                // with its original model objects.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast is unchecked. notifyDataSetChanged then redraws every row from the new
            // list.
            productList = (ArrayList<GetFarmerModel.Farmer>) results.values;
            notifyDataSetChanged();

        }
    }


  }

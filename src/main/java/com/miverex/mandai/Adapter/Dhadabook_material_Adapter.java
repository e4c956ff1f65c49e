/*
 * Shows the material rows of one dhadabook entry in a RecyclerView and lets the user clone, edit
 * and delete them. Each change is written to the local SQLite store through DbHandler and mirrored
 * in productList. onCreateViewHolder builds the dialogs and database handle that the click
 * listeners set up in onBindViewHolder use later, so all rows share those fields. Each bound row
 * works out its total from quantity, rate and per-unit charges, while the edit dialog previews a
 * simpler total through total_dhadabook_function. After each save or delete, the counters read
 * from the "ServiceUser" preferences are bumped and passed to SessionManager, and CallFragment
 * puts a fresh fragmentDhadabook on screen.
 */
package com.miverex.mandai.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.GetBuyerModel;
import com.miverex.mandai.Model.Model_get_dhadabook_material;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.DbHandler;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.fragment.fragmentDhadabook;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter holds one shared set of dialogs and input fields rather than per-row copies.
 * Whichever dialog was opened last owns add_items, add_quantitiy, add_rate, total_dhadabook and
 * the saler widgets, and the listeners and total_dhadabook_function read those fields when they
 * run, not when they were attached.
 */
public class Dhadabook_material_Adapter extends RecyclerView.Adapter<Dhadabook_material_Adapter.ProductViewHolder> {

    /**
     * Must be an AppCompatActivity, because CallFragment casts it to reach the support fragment
     * manager. It also supplies every dialog, the resources, the toasts and the "ServiceUser"
     * preferences.
     */
    private Context mCtx;
    /**
     * Backing rows for the list. The adapter changes this same list in place: clones are appended,
     * edits go through setters and deletes go through removeAt. The list passed to the constructor
     * therefore changes too.
     */
    private List<Model_get_dhadabook_material> productList = null;
    /**
     * Assigned the same list reference as productList in the constructor, so it is not a separate
     * copy.
     */
    private List<Model_get_dhadabook_material> filteredData=null;
    private ProgressDialog dialog;
    private Dialog smalldialog,smalldialog_details,dialog_buyer;
    /**
     * Created in onCreateViewHolder. Every read and write in the listeners goes through it, and
     * database is fetched again from it before most calls and passed in as the connection to use.
     */
    private DbHandler dbHandler;
    private SQLiteDatabase database;
    private SessionManager sessionManager;
    private fragmentDhadabook fragmentdhadabook;
    private Dialog add_smalldialog,saler_dialog;

    EditText etmaterial_bharai, etmaterial_porterage,etmaterial_weighting;
    Button etCancel, etSubmit;
    /**
     * Buyer rows loaded by getAllBuyerData. They are loaded when the saler dialog opens and again
     * after popdupBuyer inserts a member, and both autocomplete adapters are built on this list.
     */
    ArrayList<GetBuyerModel.Buyer> list_buyer;
    private getBuyerAdapter1 buyerAdapter;
    private getAutoCompleteTextviewBuyerAdapter adapter2;
    private AutoCompleteTextView autoCompleteTextView2;
    Spinner spinner_saler_name;
    private EditText add_saler_name,mobile_no,add_fright,saler_rate,saler_weight;
    private ImageView add_saler;
    private Button btsubmit_item;
    /**
     * Read only in popdupBuyer, where member_count + 1 is handed to sessionManager.Member_Count
     * after a new saler is inserted.
     */
    int member_count;
    private LayoutInflater inflater;
    private ProgressDialog progressDialog;
    /**
     * Loaded from preference key "QI_Count" on every bind, with 0 when the key is absent. The
     * clone, edit and delete handlers then raise or lower it and pass it to
     * sessionManager.QI_Count.
     */
    int QI_count;
    /**
     * Loaded from preference key "update_Count" on bind, and again when the delete icon is
     * pressed. Each saved clone, edit or delete adds one and passes the result to
     * sessionManager.updateCount.
     */
    int update_Count;
    private EditText add_items,add_quantitiy,add_rate;
    private Button patti_data_btn;
    private CheckBox dhadabook_check;
    private TextView farmer_name,transporter_name,total_dhadabook;
    private LinearLayout edit_lin_layout,edit_lin_layout1;
    private String Status;
    /**
     * Set to "1" when an edit is submitted with the checkbox ticked; the cash path leaves it as it
     * was.
     */
    String check_status="";
    private String Messages;
    private String member_id;
    /**
     * Member id of the saler in the autocomplete field. It starts as the edited row's member id
     * and is replaced by a dropdown pick or by the member popdupBuyer adds. The text watcher
     * resets it to "" when typed text is longer than one character. Submit refuses "", "99999" or
     * an empty field.
     */
    private String str_member_id = null;
    /**
     * Overwritten with the row being bound on each onBindViewHolder call; the listeners read
     * productList.get(position) directly instead of this field.
     */
    private Model_get_dhadabook_material product;
    private Fragment selectedFragmentNav11;
    private Button btUpdate;
    /**
     * Fixed for the adapter's lifetime. Together with prod_id and grade_id they are written into
     * every cloned row by insertMaterial_item, and grade_id also becomes the clone's QI_grade in
     * memory.
     */
    private String trans_id,farmer_id;
    private String prod_id,grade_id;
    /**
     * Scratch values shared by all binds; each bind overwrites both before it formats the row's
     * total, so they carry nothing from one row to the next.
     */
    Double total = 0.0, expences = 0.0;
    TextView material_name,material_weighting,material_porterage,material_bharai,material_freight,material_comission,material_unit;
    EditText etmaterial_name,etmaterial_freight,etmaterial_comission;
    Button Clone_Data;
    TextView saler_text,rate_text,weight_text;
    private EditText clone_quantity,clone_weigth,clone_member_weigth;
    private Button clone_add_button;

    /**
     * Stores the list and the four ids and caches a LayoutInflater, which the success toasts use
     * to inflate custom_true_toast. Dialogs, SessionManager and the database are created in
     * onCreateViewHolder, not here, so at least one holder must exist before any row listener
     * runs.
     */
    public Dhadabook_material_Adapter(Context mCtx, List<Model_get_dhadabook_material> productList, String trans_id, String farmer_id, String prod_id, String grade_id )  {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        this.inflater = (LayoutInflater) mCtx.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        this.trans_id=trans_id;
        this.farmer_id=farmer_id;
        this.prod_id=prod_id;
        this.grade_id=grade_id;
        // Reaches only observers already registered at this point; a RecyclerView that attaches
        // the adapter later asks getItemCount on its own.
        notifyDataSetChanged();

    }

    @Override
    public Dhadabook_material_Adapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Each new holder replaces the shared dialogs, DbHandler, SessionManager, list_buyer,
        // progress dialogs and database fields. Listeners read these fields when clicked, so every
        // row uses the instances made by the most recent holder.
        dialog=new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        dbHandler=new DbHandler(mCtx);
        fragmentdhadabook=new fragmentDhadabook();
        add_smalldialog= new Dialog(mCtx);
        saler_dialog=new Dialog(mCtx);
        smalldialog_details= new Dialog(mCtx);
        dialog_buyer=new Dialog(mCtx);
        sessionManager=new SessionManager(mCtx);
        list_buyer = new ArrayList<GetBuyerModel.Buyer>();
        database=dbHandler.getWritableDatabase();
        progressDialog=new ProgressDialog(mCtx);
        float screenwidth,screenheight;
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        // Pixels divided by density give dp. For example, 1080 px at density 3.0 is 360 dp and
        // gets the small layout, while 1600 px at density 2.0 is 800 dp and gets the full layout.
        screenheight = displayMetrics.heightPixels / displayMetrics.density;
        screenwidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Width is in dp (pixels divided by density). Below 450 uses the small layout and 450 to
        // 699 uses the 360dp layout. 700 and above falls through to the full layout.
        if (screenwidth < 450) {

            //layout for small device
            view = inflater.inflate(R.layout.dhadabook_material_list_ada_small,parent,false);
        }
        else if(screenwidth<700&&screenwidth>=450){

            //layout for 360dp
            view = inflater.inflate(R.layout.dhadabook_material_list_ada_360dp, parent, false);
        }else{
            view = inflater.inflate(R.layout.dhadabook_material_list_ada, parent, false);
        }
        // The holder looks up its views once; onBindViewHolder then fills them for whichever row
        // it is given.
        Dhadabook_material_Adapter.ProductViewHolder holder = new Dhadabook_material_Adapter.ProductViewHolder(view);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Returns the row's QI_id boxed as an Object, read from productList.
        Object obj1 = (Object) productList.get(position).getQI_id();
        return obj1;
    }
    public Object getData(int position) {
        // Joins flag, grade, items, net weight and rate with commas in that order. A row with flag
        // "1", grade "A", items "5", weight "10" and rate "20" gives "1,A,5,10,20", and a null
        // field shows as "null" through string concatenation.
        Object obj = (Object) productList.get(position).getQI_flag()+","+
                productList.get(position).getQI_grade()+","+
                productList.get(position).getQI_items()+","+
                productList.get(position).getQI_net_weight()+","+
                productList.get(position).getQI_rate();
        return obj ;
    }

    @Override
    public void onBindViewHolder(Dhadabook_material_Adapter.ProductViewHolder holder, final int position) {
        // Binds one row and attaches up to three listeners: a details/clone popup for cash-credit
        // rows, the delete confirmation and the edit dialog. All of them capture position at bind
        // time and use it to index productList when clicked.
        product = productList.get(position);
        SharedPreferences pref = null;
        try {
            // The counters are re-read on every bind, so a handler starts from the last values
            // stored under "ServiceUser".
            pref =mCtx.getSharedPreferences("ServiceUser",Context.MODE_PRIVATE);
            QI_count=pref.getInt("QI_Count",0);
            update_Count =pref.getInt("update_Count",0);
            Log.e("QI_COUNT", String.valueOf(QI_count));
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        int i = position + 1;
      // Rows whose flag is "3" stay in productList and in getItemCount but are set to GONE, so
      // they take no space. Deleting a flag "0" row is what writes "3" for that row through
      // updateDeleteMaterial_item.
      if (!productList.get(position).getQI_flag().equals("3")){
              holder.material_layout.setVisibility(View.VISIBLE);
              try {
                  // Only rows with QI_cash_credit "1" turn gray and open the details popup. A null
                  // value throws inside this try, is caught, and leaves the recycled holder's
                  // previous background and listener in place.
                  if(productList.get(position).getQI_cash_credit().equals("1")){
                      holder.material_layout.setBackgroundColor(mCtx.getResources().getColor(R.color.gray));

                      holder.material_layout.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              database=dbHandler.getReadableDatabase();
                              // Only this second call's result is kept in database.
                              database=dbHandler.getWritableDatabase();
                              smalldialog_details.setCanceledOnTouchOutside(true);
                              smalldialog_details.getWindow().getAttributes().windowAnimations=R.style.Animation;
                              // The popup's content is set again on every open, so the views below
                              // are fresh each time and the clone section starts hidden.
                              smalldialog_details.setContentView(R.layout.popup_window);
                              Clone_Data=smalldialog_details.findViewById(R.id.clone_data);
                              saler_text=smalldialog_details.findViewById(R.id.saler_popup);
                              rate_text=smalldialog_details.findViewById(R.id.rate_popup);
                              weight_text=smalldialog_details.findViewById(R.id.weight_popup);
                              // The saler name comes from DbHandler by the row's member id; rate
                              // and weight come from the row's creditor fields.
                              String mem_name=dbHandler.getMemberName(productList.get(position).getQI_member_id());
                              Log.e("member_name",mem_name);
                              saler_text.setText(mem_name);
                              rate_text.setText(productList.get(position).getQI_creditor_rate());
                              weight_text.setText(productList.get(position).getQI_creditor_weigth());
                              smalldialog_details.show();
                              // These lookups come after show() but still search the content view
                              // set above, so they find the clone inputs.
                              LinearLayout clone_layout=smalldialog_details.findViewById(R.id.add_clone_dummy);
                              clone_layout.setVisibility(View.GONE);
                              clone_quantity=smalldialog_details.findViewById(R.id.quantity_item);
                              clone_weigth=smalldialog_details.findViewById(R.id.clone_weight);
                              clone_member_weigth=smalldialog_details.findViewById(R.id.clone_member_weight);
                              clone_add_button=smalldialog_details.findViewById(R.id.clone_data_add);
                              // Toggles the clone inputs between visible and gone on each press.
                              Clone_Data.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      if(clone_layout.getVisibility()==View.VISIBLE){
                                          clone_layout.setVisibility(View.GONE);
                                      }else {

                                          clone_layout.setVisibility(View.VISIBLE);
                                      }
                                  }
                              });
                              // All three clone fields must be non-empty. The first empty one gets
                              // an error and nothing is saved.
                              clone_add_button.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      if(clone_quantity.getText().toString().equals("")){
                                          clone_quantity.setError("Enter Quantity");
                                      }else if (clone_weigth.getText().toString().equals("")){
                                          clone_weigth.setError("Enter Weight");

                                      }else if (clone_member_weigth.getText().toString().equals("")){
                                          clone_member_weigth.setError("Enter Member Weight");


                                      }else {

                                          database=dbHandler.getReadableDatabase();
                                          // The new row's id is one more than getQuickInwardCount,
                                          // so a count of 12 gives "13".
                                          int count=dbHandler.getQuickInwardCount();
                                          int res = count + 1;
                                          Log.e("count_getinward",String.valueOf(count));
                                          // Quantity, weight and member weight come from the clone
                                          // fields. Date, rate, member, creditor rate and total
                                          // item quantity are copied from the source row, and "1",
                                          // "1" fill the two fixed arguments, matching the flag
                                          // "1" and cash-credit "1" set on the in-memory copy
                                          // below.
                                          dbHandler.insertMaterial_item(String.valueOf(res),
                                                  productList.get(position).getQI_date(),
                                                  trans_id,
                                                  farmer_id,
                                                  prod_id,
                                                  grade_id,
                                                  clone_quantity.getText().toString(),
                                                  clone_weigth.getText().toString(),
                                                  productList.get(position).getQI_rate(),
                                                  "1",
                                                  "1",
                                                  productList.get(position).getQI_member_id(),
                                                  productList.get(position).getQI_creditor_rate(),
                                                  clone_member_weigth.getText().toString(),
                                                  productList.get(position).getQI_total_item_qty(),
                                                  database);
                                          // A clone raises both counters by one before they are
                                          // handed to SessionManager.
                                          QI_count = QI_count + 1;
                                          update_Count = update_Count + 1;
                                          sessionManager.QI_Count(QI_count);
                                          sessionManager.updateCount(update_Count);
                                          View layout1 = inflater.inflate(R.layout.custom_true_toast, null);
                                          ViewGroup lin_layout = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                                          TextView tv = (TextView) layout1.findViewById(R.id.txtvw);
                                          tv.setText("Added Successfully");
                                          Toast toast = new Toast(mCtx);
                                          toast.setDuration(Toast.LENGTH_SHORT);
                                          toast.setView(layout1);
                                          toast.show();
                                          smalldialog_details.dismiss();
                                          // The in-memory copy uses the same values as the insert
                                          // and is appended at the end of productList; its QI_id
                                          // is left unset.
                                          Model_get_dhadabook_material model_get_dhadabook_material = new Model_get_dhadabook_material();
                                          model_get_dhadabook_material.setQI_items(clone_quantity.getText().toString());
                                          model_get_dhadabook_material.setQI_net_weight(clone_weigth.getText().toString());
                                          model_get_dhadabook_material.setQI_rate(productList.get(position).getQI_rate());
                                          model_get_dhadabook_material.setQI_cash_credit("1");
                                          model_get_dhadabook_material.setQI_member_id(productList.get(position).getQI_member_id());
                                          model_get_dhadabook_material.setQI_creditor_rate(productList.get(position).getQI_creditor_rate());
                                          model_get_dhadabook_material.setQI_creditor_weigth(clone_member_weigth.getText().toString());
                                          model_get_dhadabook_material.setQI_flag("1");
                                          model_get_dhadabook_material.setQI_date(productList.get(position).getQI_date());
                                          model_get_dhadabook_material.setQI_grade(grade_id);
                                          model_get_dhadabook_material.setQI_prod_protage(productList.get(position).getQI_prod_protage());
                                          model_get_dhadabook_material.setQI_prod_bharai(productList.get(position).getQI_prod_bharai());
                                          model_get_dhadabook_material.setQI_prod_weighing(productList.get(position).getQI_prod_weighing());
                                          model_get_dhadabook_material.setQI_prod_lavi(productList.get(position).getQI_prod_lavi());
                                          productList.add(productList.size(), model_get_dhadabook_material);

                                          // Requests a redraw from the clicked row onward. The
                                          // fragment replacement right after rebuilds the screen
                                          // from fragmentDhadabook.
                                          notifyItemRangeChanged(position, productList.size());
                                          selectedFragmentNav11 = new fragmentDhadabook();
                                          CallFragment(selectedFragmentNav11);
                                      }
                                  }
                              });

                          }
                      });

                  }else {
                      holder.material_layout.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                      // Clearing the listener matters because holders are recycled; a holder that
                      // last showed a cash-credit row would otherwise keep opening that row's
                      // popup.
                      holder.material_layout.setOnClickListener(null);

                  }
              } catch (NullPointerException e1) {
                  e1.printStackTrace();
              }
              holder.dhadabook_items.setText(productList.get(position).getQI_items());


              holder.dhadabook_quantitiy.setText(productList.get(position).getQI_net_weight());
              holder.dhadabook_rate.setText(productList.get(position).getQI_rate());
              // Net weight times rate, both read back from the TextViews just filled, so both must
              // be numeric text for parseDouble.
              total=(Double.parseDouble(holder.dhadabook_quantitiy.getText().toString())*Double.parseDouble(holder.dhadabook_rate.getText().toString()));
              // Each of porterage, weighing and bharai is a per-unit charge multiplied by the
              // weight. Their sum is scaled by lavi as a percentage. With weight 10, porterage 1,
              // weighing 0.5, bharai 0.5 and lavi 50, the result is (10 + 5 + 5) × 0.5 = 10.
              expences=(Double.parseDouble(productList.get(position).getQI_prod_protage()) *
                      Double.parseDouble(holder.dhadabook_quantitiy.getText().toString())+
                      Double.parseDouble(productList.get(position).getQI_prod_weighing()) *
                              Double.parseDouble(holder.dhadabook_quantitiy.getText().toString())+
                      Double.parseDouble(productList.get(position).getQI_prod_bharai()) *
                              Double.parseDouble(holder.dhadabook_quantitiy.getText().toString())  ) *
                      (Double.parseDouble(productList.get(position).getQI_prod_lavi() )/100 );
             Log.e("expences",String.valueOf(expences));
              // Adds 7.5% to the base amount, then the charges. With rate 20 the example above
              // gives 200 × 1.075 + 10 = 225.
              total=total*1.075+expences;
              // "##.##" keeps at most two decimals and drops trailing zeros, so 225.0 shows as
              // "225" and 12.346 shows as "12.35".
              DecimalFormat df2 = new DecimalFormat("##.##");
              holder.dhadabook_total.setText(df2.format(total));

      }
      else {
        holder.material_layout.setVisibility(View.GONE);
        }


        holder.delete_dhadabook_item.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // update_Count is re-read here so that a value saved since this row was bound is
                // the one incremented.
                SharedPreferences pref = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
                update_Count = pref.getInt("update_Count", 0);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mCtx);
                // Only flags "0", "1" and "2" act on Yes; any other flag closes the dialog with
                // nothing changed.
                builder1.setMessage("Do you want to delete this item quantity ?");
                builder1.setCancelable(true);

                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A flag "0" row is not deleted from the database but marked "3"
                                // through updateDeleteMaterial_item. It leaves productList, and
                                // QI_count goes up by one.
                                if (productList.get(position).getQI_flag().equalsIgnoreCase("0")) {
                                    database=dbHandler.getReadableDatabase();
                                    dbHandler.updateDeleteMaterial_item(productList.get(position).getQI_id(),"3",database);
                                    notifyDataSetChanged();
                                    // removeAt drops the row from productList and notifies its
                                    // removal, so the later notifyDataSetChanged calls redraw an
                                    // already shortened list.
                                    removeAt(position);
                                    QI_count=QI_count+1;
                                    Log.e("Before_Update_Counnt",String.valueOf(update_Count));
                                    update_Count=  update_Count+1;
                                    sessionManager.updateCount(update_Count);
                                    sessionManager.QI_Count(QI_count);
                                    notifyDataSetChanged();
                                    Log.e("After_Update_Counnt",String.valueOf(update_Count));

                                    selectedFragmentNav11 = new fragmentDhadabook();
                                    CallFragment(selectedFragmentNav11);
                                    sessionManager.ToastMessage("Deleted");
                                }
                                else if(productList.get(position).getQI_flag().equalsIgnoreCase("1")){
                                    database=dbHandler.getReadableDatabase();
                                    dbHandler.deleteMaterial_item(productList.get(position).getQI_id(),database);
                                    notifyDataSetChanged();
                                    removeAt(position);
                                    QI_count=QI_count-1;
                                    Log.e("Before_Update_Counnt",String.valueOf(update_Count));
                                    update_Count = update_Count+1;
                                    sessionManager.updateCount(update_Count);
                                    sessionManager.QI_Count(QI_count);
                                    notifyDataSetChanged();
                                    Log.e("After_Update_Counnt",String.valueOf(update_Count));
                                    selectedFragmentNav11 = new fragmentDhadabook();
                                    CallFragment(selectedFragmentNav11);

                                    sessionManager.ToastMessage("Deleted");
                                }
                                else if(productList.get(position).getQI_flag().equalsIgnoreCase("2")){
                                    database=dbHandler.getReadableDatabase();
                                    Log.e("Before_Update_Counnt",String.valueOf(update_Count));
                                    dbHandler.deleteMaterial_item(productList.get(position).getQI_id(),database);
                                    update_Count =update_Count+1;
                                    sessionManager.updateCount(update_Count);
                                    Log.e("After_Update_Counnt",String.valueOf(update_Count));
                                    notifyDataSetChanged();
                                    removeAt(position);
                                    notifyDataSetChanged();
                                    sessionManager.ToastMessage("Deleted");
                                    selectedFragmentNav11= new fragmentDhadabook();
                                    CallFragment(selectedFragmentNav11);
                                }
                            }
                        });
                // No just closes the confirmation; nothing is written.
                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        holder.edit_dhadabook_item.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The edit dialog reuses the add-item layout for the current width bucket and
                // switches it into edit mode below.
                smalldialog.setCanceledOnTouchOutside(true);

                float screenwidth,screenheight;
                DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
                screenheight = displayMetrics.heightPixels / displayMetrics.density;
                screenwidth = displayMetrics.widthPixels / displayMetrics.density;

                // Same width buckets as in onCreateViewHolder. A width of exactly 450 gets the
                // 360dp layout.
                if (screenwidth < 450) {

                    //layout for small device
                    smalldialog.setContentView(R.layout.custom_add_dhadabook_small);
                }
                else if(screenwidth<700&&screenwidth>=450){

                    //layout for 360dp
                    smalldialog.setContentView(R.layout.custom_add_dhadabook_360dp);
                }else{
                    smalldialog.setContentView(R.layout.custom_add_dhadabook);
                }
                // ADJUST_RESIZE lets the dialog window shrink when the soft keyboard opens, so the
                // lower inputs stay reachable.
                smalldialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                add_items=smalldialog.findViewById(R.id.add_dhadabook_item);
                add_quantitiy=smalldialog.findViewById(R.id.add_dhadabook_quantitiy);
                add_rate=smalldialog.findViewById(R.id.add_dhadabook_rate);
                btsubmit_item=smalldialog.findViewById(R.id.btsubmit_item);
                btUpdate=smalldialog.findViewById(R.id.btupdate_item);
                patti_data_btn=smalldialog.findViewById(R.id.submit_patti_data);
                // Edit mode hides the patti and submit buttons and the first layout block, and
                // shows the second block and the Update button.
                patti_data_btn.setVisibility(View.GONE);
                farmer_name=smalldialog.findViewById(R.id.custom_material_name);
                transporter_name=smalldialog.findViewById(R.id.custom_material_name1);
                edit_lin_layout1=smalldialog.findViewById(R.id.edit_lin_layout1);
                edit_lin_layout=smalldialog.findViewById(R.id.edit_lin_layout);
                edit_lin_layout1.setVisibility(View.VISIBLE);
                edit_lin_layout.setVisibility(View.GONE);
                total_dhadabook=smalldialog.findViewById(R.id.add_dhadabook_total);
                btUpdate.setVisibility(View.VISIBLE);
                btsubmit_item.setVisibility(View.GONE);
                dhadabook_check=smalldialog.findViewById(R.id.dhadabook_check);
                add_items.setText(productList.get(position).getQI_items());
                add_quantitiy.setText(productList.get(position).getQI_net_weight());
                add_rate.setText(productList.get(position).getQI_rate());

                // The preview is quantity × rate × 1.08, taken from the row's TextViews: 10 × 20 =
                // 200 shows as "216". It leaves out the per-unit charges and the 1.075 factor used
                // for the row total, so the two figures can differ.
                Double res=Double.parseDouble(holder.dhadabook_quantitiy.getText().toString())*Double.parseDouble(holder.dhadabook_rate.getText().toString());
                res=res*1.08;
                DecimalFormat df2 = new DecimalFormat("##.##");
                total_dhadabook.setText(df2.format(res));
                try{

                    // The checkbox starts ticked only when the row's cash-credit value is "1". A
                    // null value is caught and leaves the box unchanged.
                    if(productList.get(position).getQI_cash_credit().equals("1")){


                        dhadabook_check.setChecked(true);
                    }else {
                        dhadabook_check.setChecked(false);

                    }

                }catch (NullPointerException e1) {
                    e1.printStackTrace();
                }

                // Enter or Done moves focus in a loop, items → quantity → rate → items. Returning
                // false lets the keyboard's own handling run as well.
                add_items.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            add_quantitiy.requestFocus();
                        }
                        return false;
                    }
                });

                add_quantitiy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            add_rate.requestFocus();
                        }
                        return false;
                    }
                });

                add_rate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            add_items.requestFocus();
                        }
                        return false;
                    }
                });

                // Each change to quantity or rate recomputes the preview, and an emptied field
                // shows "0.00". If the other field is empty or not a number, parseDouble throws
                // NumberFormatException, which is caught here, and the last total stays.
                add_quantitiy.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if(s.toString().isEmpty()){
                                total_dhadabook.setText("0.00");
                            }else{
                                total_dhadabook_function();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

                add_rate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if(s.toString().isEmpty()){
                                total_dhadabook.setText("0.00");
                            }else{
                                total_dhadabook_function();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });


                // Items, quantity and rate are checked in that order, and only the first empty one
                // gets an error. A ticked checkbox opens the saler dialog; otherwise the edit is
                // saved at once with "0" for cash-credit, member, rate and weight.
                btUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (add_items.getText().toString().equals("")) {
                            add_items.setError("Please Enter Items");

                        }
                        else if (add_quantitiy.getText().toString().equals("")) {
                            add_quantitiy.setError("Please Enter Quantity");
                        }
                        else if (add_rate.getText().toString().equals("")) {
                            add_rate.setError("Please Enter Rate");
                        }
                        else if(dhadabook_check.isChecked()){
                            check_status="1";
                            saler_dialog.setCanceledOnTouchOutside(true);
                            // The saler dialog is sized by the same width buckets and rebuilt on
                            // each submit, so its views and listeners are new each time.
                            saler_dialog.getWindow().getAttributes().windowAnimations=R.style.Animation;
                            float screenwidth,screenheight;
                            DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
                            screenheight = displayMetrics.heightPixels / displayMetrics.density;
                            screenwidth = displayMetrics.widthPixels / displayMetrics.density;
                            if (screenwidth < 450) {

                                //layout for small device
                                saler_dialog.setContentView(R.layout.custom_saler_dhadabook_small);
                            }
                            else if(screenwidth<700&&screenwidth>=450){

                                //layout for 360dp
                                saler_dialog.setContentView(R.layout.custom_saler_dhadabook_360dp);
                            }else{
                                saler_dialog.setContentView(R.layout.custom_saler_dhadabook);
                            }
                            saler_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            // The buyer list is reloaded each time so that members added through
                            // popdupBuyer or elsewhere appear in the dropdown.
                            list_buyer = dbHandler.getAllBuyerData();
                            spinner_saler_name =  saler_dialog.findViewById(R.id.payment_member_name);
                            add_saler= saler_dialog.findViewById(R.id.add_saler_image);

                            add_saler.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popdupBuyer();
                                }
                            });
                            autoCompleteTextView2 =  saler_dialog.findViewById(R.id.actv);
                            // The autocomplete row layout follows the same width bucket as the
                            // dialog.
                            if (screenwidth < 450) {

                                //layout for small device
                                adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout_small, list_buyer);
                                adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout_small);

                            }
                            else if(screenwidth<700&&screenwidth>=450){

                                //layout for 360dp
                                adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout_360dp, list_buyer);
                                adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout_360dp);
                            }else{
                                adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout, list_buyer);
                                adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout);
                            }


                          // The row's current saler name and id are put in before the text watcher
                          // below is attached, so this setText does not clear str_member_id.
                          String mem_name=dbHandler.getMemberName(productList.get(position).getQI_member_id());

                            autoCompleteTextView2.setAdapter(adapter2);
                            autoCompleteTextView2.setThreshold(1);
                            autoCompleteTextView2.setText(mem_name);
                            str_member_id =productList.get(position).getQI_member_id();
                            Log.e("QI_id_member",str_member_id);
                            // When buyers exist, a touch re-runs the adapter's filter with a null
                            // constraint (only if the field has text) and opens the dropdown.
                            // Returning false keeps the normal touch handling.
                            autoCompleteTextView2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (list_buyer.size() > 0) {
                                        if (!autoCompleteTextView2.getText().toString().equals(""))
                                            adapter2.getFilter().filter(null);
                                        autoCompleteTextView2.showDropDown();
                                    }
                                    return false;
                                }
                            });
                            // AutoCompleteTextView puts the chosen text in the field before
                            // calling this listener. The id stored here therefore outlasts the
                            // clearing the text watcher does for that same text change.
                            autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                                        long arg3) {
                                    System.out.println("name = "+arg0.getItemAtPosition(position));
                                    str_member_id=adapter2.getItem(position).getMember_id();
                                }
                            });

                            // Focusing the field opens the dropdown without waiting for typing.
                            autoCompleteTextView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        autoCompleteTextView2.showDropDown();
                                    }
                                }
                            });

                            // For text of two or more characters the id is cleared. If no dropdown
                            // is showing, the field turns yellow with a "No results" toast;
                            // otherwise it goes back to fentwhite. One character leaves the id
                            // alone, and an empty field reopens the dropdown. For example, typing
                            // "Ra" with no match gives yellow and an empty id.
                            autoCompleteTextView2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    try {
                                        if (s.length() > 1) {
                                            if (!autoCompleteTextView2.isPopupShowing()) {
                                                Toast.makeText(mCtx, "No results", Toast.LENGTH_SHORT).show();
                                                autoCompleteTextView2.setBackgroundColor(mCtx.getResources().getColor(R.color.yellow));
                                                str_member_id = "";
                                            } else {
                                                autoCompleteTextView2.setBackgroundColor(mCtx.getResources().getColor(R.color.fentwhite));
                                                str_member_id = "";
                                            }
                                        }
                                        if (s.length() == 0) {
                                            autoCompleteTextView2.showDropDown();
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            saler_rate=saler_dialog.findViewById(R.id.rate);
                            saler_weight=saler_dialog.findViewById(R.id.weight);
                            etCancel=saler_dialog.findViewById(R.id.cancel_saler_dialog);
                            etSubmit=saler_dialog.findViewById(R.id.dialogButtonOK);
                            // Saler rate and weight start from the row's creditor values so an
                            // unchanged submit keeps them.
                            saler_rate.setText(productList.get(position).getQI_creditor_rate());
                            saler_weight.setText(productList.get(position).getQI_creditor_weigth());
                            etCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saler_dialog.dismiss();
                                }
                            });

                            etSubmit.setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View v) {
                                    // A missing selection, the id "99999" or empty text all stop
                                    // the save with "Select Saler".
                                    if(str_member_id.equals("99999") || str_member_id.equals("") || autoCompleteTextView2.getText().toString().equalsIgnoreCase("")) {

                                        sessionManager.ToastMessage("Select Saler");
                                    }else if (productList.get(position).getQI_flag().equalsIgnoreCase("0") ||
                                            productList.get(position).getQI_flag().equalsIgnoreCase("2"))  {
                                            database = dbHandler.getReadableDatabase();
                                            // Rows with flag "0" or "2" are written with "2" as
                                            // the sixth argument, and rows with flag "1" with "1".
                                            // The remaining arguments are "1", the chosen member,
                                            // rate and weight, the same values set on the
                                            // in-memory row just after.
                                            dbHandler.updateMaterial_item(add_items.getText().toString(),
                                                    add_quantitiy.getText().toString(),
                                                    add_rate.getText().toString(),
                                                    productList.get(position).getQI_id(),
                                                    productList.get(position).getQI_grade(),
                                                    "2",
                                                    "1",
                                                    str_member_id,
                                                    saler_rate.getText().toString(),
                                                    saler_weight.getText().toString(),
                                                    database);
                                            productList.get(position).setQI_items(add_items.getText().toString());
                                            productList.get(position).setQI_net_weight(add_quantitiy.getText().toString());
                                            productList.get(position).setQI_rate(add_rate.getText().toString());
                                            productList.get(position).setQI_cash_credit("1");
                                            productList.get(position).setQI_member_id(str_member_id);
                                            productList.get(position).setQI_creditor_rate(saler_rate.getText().toString());
                                            productList.get(position).setQI_creditor_weigth(saler_weight.getText().toString());
                                        notifyDataSetChanged();
                                            smalldialog.dismiss();
                                            // For flags "0" and "2" both counters rise; the flag
                                            // "1" branch below raises only update_Count.
                                            QI_count=QI_count+1;
                                            update_Count =update_Count+1;
                                            sessionManager.QI_Count(QI_count);
                                            sessionManager.updateCount(update_Count);
                                            View layout1 = inflater.inflate(R.layout.custom_true_toast, null);
                                            ViewGroup lin_layout = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                                            TextView tv = (TextView) layout1.findViewById(R.id.txtvw);
                                            tv.setText("Updated Successfully");
                                            Toast toast = new Toast(mCtx);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.setView(layout1);
                                            toast.show();
                                            // Both the edit dialog and the saler dialog are closed
                                            // before the fragment is replaced.
                                            saler_dialog.dismiss();

                                            selectedFragmentNav11 = new fragmentDhadabook();
                                            CallFragment(selectedFragmentNav11);
                                            notifyDataSetChanged();

                                        }else if (productList.get(position).getQI_flag().equalsIgnoreCase("1")) {
                                            database = dbHandler.getReadableDatabase();
                                            dbHandler.updateMaterial_item(add_items.getText().toString(),
                                                    add_quantitiy.getText().toString(),
                                                    add_rate.getText().toString(),
                                                    productList.get(position).getQI_id(),
                                                    productList.get(position).getQI_grade(),
                                                    "1",
                                                    "1",
                                                    str_member_id,
                                                    saler_rate.getText().toString(),
                                                    saler_weight.getText().toString(),
                                                    database);
                                            productList.get(position).setQI_items(add_items.getText().toString());
                                            productList.get(position).setQI_net_weight(add_quantitiy.getText().toString());
                                            productList.get(position).setQI_rate(add_rate.getText().toString());
                                            productList.get(position).setQI_cash_credit("1");
                                            productList.get(position).setQI_member_id(str_member_id);
                                            productList.get(position).setQI_creditor_rate(saler_rate.getText().toString());
                                            productList.get(position).setQI_creditor_weigth(saler_weight.getText().toString());
                                            notifyDataSetChanged();
                                            smalldialog.dismiss();

                                            update_Count =update_Count+1;
                                            sessionManager.updateCount(update_Count);

                                            View layout1 = inflater.inflate(R.layout.custom_true_toast,null);
                                            ViewGroup lin_layout = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                                            TextView tv = (TextView) layout1.findViewById(R.id.txtvw);
                                            tv.setText("Updated Successfully");
                                            Toast toast = new Toast(mCtx);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.setView(layout1);
                                            toast.show();
                                            saler_dialog.dismiss();

                                            selectedFragmentNav11 = new fragmentDhadabook();
                                            CallFragment(selectedFragmentNav11);
                                            notifyDataSetChanged();
                                        }
                                    }
                            });

                            // The saler dialog is shown only after all its listeners are in place.
                            // The edit dialog behind it stays open until a save succeeds.
                            saler_dialog.show();
                        }else {
                            // The cash path passes "0" for cash-credit, member, rate and weight.
                            // In memory only cash-credit is set to "0", and the row's member
                            // fields are left as they were.
                            if (productList.get(position).getQI_flag().equalsIgnoreCase("0") ||
                                    productList.get(position).getQI_flag().equalsIgnoreCase("2")) {
                                database = dbHandler.getReadableDatabase();
                                dbHandler.updateMaterial_item(add_items.getText().toString(),
                                        add_quantitiy.getText().toString(),
                                        add_rate.getText().toString(),
                                        productList.get(position).getQI_id(),
                                        productList.get(position).getQI_grade(),
                                        "2",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        database);

                                productList.get(position).setQI_items(add_items.getText().toString());
                                productList.get(position).setQI_net_weight(add_quantitiy.getText().toString());
                                productList.get(position).setQI_rate(add_rate.getText().toString());
                                productList.get(position).setQI_cash_credit("0");
                                notifyDataSetChanged();
                                smalldialog.dismiss();
                                // As in the saler branch, flags "0" and "2" raise both counters
                                // and flag "1" raises only update_Count.
                                QI_count=QI_count+1;
                                sessionManager.QI_Count(QI_count);
                                update_Count =update_Count+1;
                                sessionManager.updateCount(update_Count);
                                View layout1 = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup lin_layout = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                                TextView tv = (TextView) layout1.findViewById(R.id.txtvw);
                                tv.setText("Updated Successfully");
                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout1);
                                toast.show();
                                selectedFragmentNav11 = new fragmentDhadabook();
                                CallFragment(selectedFragmentNav11);
                                saler_dialog.dismiss();

                            } else if (productList.get(position).getQI_flag().equalsIgnoreCase("1")) {
                                database = dbHandler.getReadableDatabase();
                                dbHandler.updateMaterial_item(add_items.getText().toString(),
                                        add_quantitiy.getText().toString(),
                                        add_rate.getText().toString(),
                                        productList.get(position).getQI_id(),
                                        productList.get(position).getQI_grade(),
                                        "1",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        database);

                                productList.get(position).setQI_items(add_items.getText().toString());
                                productList.get(position).setQI_net_weight(add_quantitiy.getText().toString());
                                productList.get(position).setQI_rate(add_rate.getText().toString());
                                productList.get(position).setQI_cash_credit("0");
                                notifyDataSetChanged();
                                update_Count =update_Count+1;
                                sessionManager.updateCount(update_Count);
                                smalldialog.dismiss();
                                View layout1 = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup lin_layout = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                                TextView tv = (TextView) layout1.findViewById(R.id.txtvw);
                                tv.setText("Updated Successfully");
                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout1);
                                toast.show();
                                selectedFragmentNav11 = new fragmentDhadabook();
                                CallFragment(selectedFragmentNav11);
                                saler_dialog.dismiss();

                            }
                        }


                    }
                });

                // Listeners are attached before show, and each open of the edit dialog attaches
                // new ones to freshly inflated views.
                smalldialog.show();


            }

        });



    }

    /**
     * Reads the quantity and rate fields of the most recently opened edit dialog and shows
     * quantity × rate × 1.08, so 10 and 20 give "216". An empty or non-numeric field throws
     * NumberFormatException, which both callers catch.
     */
    public void total_dhadabook_function(){

            double total=Double.parseDouble(add_quantitiy.getText().toString())*Double.parseDouble(add_rate.getText().toString())*1.08;


                DecimalFormat df2 = new DecimalFormat("##.##");
            total_dhadabook.setText(df2.format(total));

    }

    @Override
    public int getItemCount() {
        // Rows with flag "3" are counted even though they are laid out as GONE.
        return productList.size();
    }
    /**
     * The range notice from position to the end makes rows below rebind with their new positions,
     * which matters because each listener captured its position at bind time. The progress dialog
     * is dismissed first.
     */
    public void removeAt(int position) {
        progressDialog.dismiss();
        productList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, productList.size());
    }

    /**
     * Opens the add-saler dialog over the saler dialog, using the same width buckets. Touching
     * outside does not close it.
     */
    public void popdupBuyer() {
        dialog_buyer.setCanceledOnTouchOutside(false);
        dialog_buyer.getWindow().getAttributes().windowAnimations = R.style.Animation;
        float screenwidth,screenheight;
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        screenheight = displayMetrics.heightPixels / displayMetrics.density;
        screenwidth = displayMetrics.widthPixels / displayMetrics.density;
        if (screenwidth < 450) {

            //layout for small device
            dialog_buyer.setContentView(R.layout.custom_popup_layout_add_saler_small);
        }
        else if(screenwidth<700&&screenwidth>=450){

            //layout for 360dp
            dialog_buyer.setContentView(R.layout.custom_popup_layout_add_saler_360dp);
        }else{
            dialog_buyer.setContentView(R.layout.custom_popup_layout_add_saler);
        }


        // Clearing these flags lets the dialog's fields take focus and the soft keyboard, and
        // STATE_VISIBLE opens the keyboard when the dialog shows.
        dialog_buyer.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog_buyer.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        add_saler_name =  dialog_buyer.findViewById(R.id.text);
        mobile_no =  dialog_buyer.findViewById(R.id.mob_no);

        add_fright=dialog_buyer.findViewById(R.id.text);
        LinearLayout invisible_layout= dialog_buyer.findViewById(R.id.invisible);
        invisible_layout.setVisibility(View.GONE);


        // If the user typed a name but no id is selected, that text becomes the proposed name for
        // the new saler.
        if (!autoCompleteTextView2.getText().toString().equals("") && str_member_id.equals("")){
            add_saler_name.setText(autoCompleteTextView2.getText().toString());
        }

        //***************************For Add Saler******************************
        Button dialogButton =(Button)  dialog_buyer.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty name gets an error. Otherwise the member is inserted, the dialog closes
                // and the member counter is passed on.
                if (add_saler_name.getText().toString().equals("")) {
                    add_saler_name.setError(mCtx.getString(R.string.error_empty_saler));

                }

                else {

                    database=dbHandler.getReadableDatabase();
                    dbHandler.insertMember(add_saler_name.getText().toString(),"3","1",0 ,mobile_no.getText().toString(),database);
                    dialog_buyer.dismiss();

                    int res = member_count + 1;

                    sessionManager.Member_Count(res);
                    database=dbHandler.getWritableDatabase();
                    // getLatestGoal finds the largest member_id and closes its database, which is
                    // why database is fetched again before updat_member gets that id in both id
                    // arguments.
                    int member_old_id=getLatestGoal();
                    database=dbHandler.getReadableDatabase();
                    dbHandler.updat_member(member_old_id,member_old_id,database);
                    // The buyer list is reloaded so the new member can be selected, and the
                    // autocomplete adapter is rebuilt on it with the current width bucket's row
                    // layout.
                    list_buyer = dbHandler.getAllBuyerData();
                    Log.e("list_sixe",String.valueOf(list_buyer.size()));
                    notifyDataSetChanged();
                    if (screenwidth < 450) {

                        //layout for small device
                        adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout_small, list_buyer);
                        adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout_small);
                    }
                    else if(screenwidth<700&&screenwidth>=450){

                        //layout for 360dp
                        adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout_360dp, list_buyer);
                        adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout_360dp);
                    }else{
                        adapter2 = new getAutoCompleteTextviewBuyerAdapter(mCtx, R.layout.autocomplete_row_layout, list_buyer);
                        adapter2.setDropDownViewResource(R.layout.autocomplete_row_layout);
                    }

                    autoCompleteTextView2.setAdapter(adapter2);
                    autoCompleteTextView2.setThreshold(1);
                    // Passing false sets the text without filtering, so no dropdown opens. The
                    // watcher added in the saler dialog still runs and clears str_member_id, which
                    // is why the id is set only on the next line. With 7 buyers, index 6 is used
                    // for both.
                    autoCompleteTextView2.setText(autoCompleteTextView2.getAdapter().getItem(list_buyer.size()-1).toString(),false);
                    str_member_id=list_buyer.get(list_buyer.size()-1).getMember_id();
                    autoCompleteTextView2.setBackgroundColor(mCtx.getResources().getColor(R.color.fentwhite));
                    // The touch, item-click and focus listeners replace the ones set in the saler
                    // dialog. addTextChangedListener adds a second watcher beside the first, so
                    // both run on later edits.
                    autoCompleteTextView2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (list_buyer.size() > 0) {
                                if (!autoCompleteTextView2.getText().toString().equals(""))
                                    adapter2.getFilter().filter(null);
                                autoCompleteTextView2.showDropDown();
                            }
                            return false;
                        }
                    });
                    autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                                long arg3) {
                            System.out.println("name = "+arg0.getItemAtPosition(position));
                            str_member_id=adapter2.getItem(position).getMember_id();
                        }
                    });

                    autoCompleteTextView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                autoCompleteTextView2.showDropDown();
                            }
                        }
                    });

                    autoCompleteTextView2.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                if (s.length() > 1) {
                                    if (!autoCompleteTextView2.isPopupShowing()) {
                                        Toast.makeText(mCtx, "No results", Toast.LENGTH_SHORT).show();
                                        autoCompleteTextView2.setBackgroundColor(mCtx.getResources().getColor(R.color.yellow));
                                        str_member_id = "";
                                    } else {
                                        autoCompleteTextView2.setBackgroundColor(mCtx.getResources().getColor(R.color.fentwhite));
                                        str_member_id = "";
                                    }
                                }
                                if (s.length() == 0) {
                                    autoCompleteTextView2.showDropDown();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Both notifications re-bind the material rows; the saler dialog keeps its new
                    // adapter and selection.
                    notifyDataSetChanged();


                }
            }
        });
        // Cancel closes only the add-saler dialog; the saler dialog underneath keeps its text and
        // selection.
        Button dialog_cancel=(Button)  dialog_buyer.findViewById(R.id.cancel_add_trans);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_buyer.dismiss();
            }
        });
        dialog_buyer.show();
    }
    /**
     * Queries MAX(member_id) from the member table and returns it as an int. An aggregate query
     * returns one row; on an empty table its value is NULL, so the builder holds "null" and
     * parseInt throws NumberFormatException. The cursor and database are closed before returning.
     */
    public int getLatestGoal() {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor c = db.query("member", new String[] { "MAX(member_id)" }, null, null, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            String max_id = c.getString(0);
            builder.append(max_id);
        }
        c.close();
        db.close();
        return Integer.parseInt(builder.toString());
    }

    /**
     * Replaces whatever is in R.id.frame with the given fragment and adds the step to the back
     * stack, so each save or delete adds an entry that Back returns through. The commit runs
     * asynchronously, after the current click handler finishes.
     */
    private void CallFragment(Fragment selectedFragmentNav) {

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    /**
     * Only seven views are looked up; the other declared fields stay null.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView dhadabook_items, dhadabook_quantitiy, dhadabook_rate;
        TextView farmer_name, gt_date_by_purchase_total_adv, gtdate_by_purchase_net_amount, gtdate_by_purchase_net_amount1, gtdate_by_purchhase_less_exp;
        ImageView edit_receipt, delete_payment,edit_dhadabook_item,delete_dhadabook_item, data_not_found;
        LinearLayout material_layout;
        TextView dhadabook_total;
        public ProductViewHolder(View itemView) {
            super(itemView);
            dhadabook_items = (TextView) itemView.findViewById(R.id.dhadabook_items);
            // R.id.receipt_layout is the row's whole container. Its visibility hides flag "3"
            // rows, and its background and click listener mark and open cash-credit rows.
            material_layout = (LinearLayout) itemView.findViewById(R.id.receipt_layout);
            dhadabook_quantitiy = (TextView) itemView.findViewById(R.id.dhadabook_quantitiy);
            dhadabook_rate= (TextView) itemView.findViewById(R.id.dhadabook_rate);
            edit_dhadabook_item = (ImageView) itemView.findViewById(R.id.edit_dhadabook_item);
            delete_dhadabook_item = (ImageView) itemView.findViewById(R.id.delete_dhadabook_item);
            dhadabook_total = (TextView)itemView.findViewById(R.id.dhadabook_total);




        }
    }
}

/*
 * Keeps the app's local SQLite store of members, materials, cart products and quick-inward
 * entries, and turns query rows into model objects. One helper instance is shared through
 * getInstance. onCreate builds the four tables. The insert, update and delete methods write
 * through an SQLiteDatabase the caller passes in, while the read methods open the database
 * themselves with getWritableDatabase or getReadableDatabase. Quick-inward rows link to members by
 * member_user_id and to materials by material_id, and their QI_flag value decides which reads
 * include them. Most readers map columns by position, so they depend on the column order declared
 * in onCreate.
 */
package com.miverex.mandai.SqliteDatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.miverex.mandai.Model.GetBuyerModel;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.Model.GetMaterialModel;
import com.miverex.mandai.Model.GetTransporterModel;
import com.miverex.mandai.Model.Model_get_Dhadabook_List;
import com.miverex.mandai.Model.Model_get_dhadabook_material;
import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_member_model;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate on the first open of mandi_db and
 * onUpgrade when DB_VERSION is higher than the version stored in the file.
 */
public class DbHandler extends SQLiteOpenHelper {
    private static final String DB_NAME = "mandi_db";

    /**
     * Raising this makes the framework call onUpgrade on existing installs. onUpgrade does
     * nothing, so tables created under an older version keep their old columns, and onCreate does
     * not run again.
     */
    private static final int DB_VERSION = 3;

    /**
     * Columns of the member table in the order onCreate declares them: member_id is index 0,
     * member_name 1, member_type 2, member_flag 3, member_user_id 4 and member_mobile_no 5. The
     * readers below rely on those positions.
     */
    public static final String TABLE_MEMBER = "member";
    public static final String MEMBER_ID = "member_id";
    public static final String MEMBER_NAME = "member_name";
    public static final String MEMBER_TYPE = "member_type";
    public static final String MEMBER_FLAG = "member_flag";
    public static final String MEMBER_USER_ID = "member_user_id";
    public static final String MEMBER_MOBILE_NO = "member_mobile_no";

    /**
     * Despite the PRODUCT_ prefix, these name the material table's columns, at indexes 0 to 5 in
     * declared order. The product table uses the *_STORE names below.
     */
    public static final String TABLE_MATERIAL = "material";
    public static final String PRODUCT_ID = "material_id";
    public static final String PRODUCT_NAME = "material_name";
    public static final String PRODUCT_PORTAGE = "material_porterage";
    public static final String PRODUCT_BHARAI = "material_bharai";
    public static final String PRODUCT_WEIGHING = "material_weighting";
    public static final String PRODUCT_LAVI = "material_lavi";

    /**
     * Columns of the product table, which getCartList reads back at indexes 0 to 5: id, name,
     * quantity, price, total and image.
     */
    public static final String TABLE_PRODUCT = "product";
    public static final String PRODUCT_ID_STORE = "product_id";
    public static final String PRODUCT_NAME_STORE = "product_name";
    public static final String PRODUCT_QTY_STORE = "product_qty";
    public static final String PRODUCT_PRICE_STORE = "product_price";
    public static final String PRODUCT_TOTAL_STORE = "product_total";
    public static final String PRODUCT_IMAGE = "product_image";

    /**
     * Columns of quick_inward, at indexes 0 to 14 in this order. The joined read in
     * getAllMaterial_gradeData adds the six material columns after them, at 15 to 20.
     */
    public static final String TABLE_QUICKINWARD = "quick_inward";
    public static final String QI_ID = "QI_id";
    public static final String QI_DATE = "QI_date";
    public static final String QI_TRANSPORTER_ID = "QI_transporter_id";
    public static final String QI_FARMER_ID = "QI_farmer_id";
    public static final String QI_MATERIAL_ID = "QI_material_id";
    public static final String QI_GRADE = "QI_grade";
    public static final String QI_ITEMS = "QI_items";
    public static final String QI_NETAMOUNT = "QI_netamount";
    public static final String QI_RATE = "QI_rate";
    public static final String QI_FLAG = "QI_flag";
    public static final String QI_CASH_CREDIT = "QI_cash_credit";
    public static final String QI_MEMBER_ID = "QI_member_id";
    public static final String QI_CREDITOR_RATE = "QI_creditor_rate";
    public static final String QI_CREDITOR_WEIGHT = "QI_creditor_weight";
    public static final String QI_TOTAL_ITEM_QTY = "QI_total_item_qty";

    private static DbHandler sInstance; //only instance of DbHandler

    public static synchronized DbHandler getInstance(Context context) {//Return singleton instance of DbHandler
        if (sInstance == null) {
            // Wrapping with getApplicationContext keeps the long-lived singleton from holding the
            // caller's activity or service context.
            sInstance = new DbHandler(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The constructor is public, so callers can still build extra helpers outside getInstance.
     * Each one would open its own connection to the same database file.
     */
    public DbHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * Runs once, when mandi_db does not exist yet. The SQL strings are built from the column
     * constants, so renaming a constant renames the column for new installs only.
     */
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT makes SQLite assign member_id when insertMember leaves it out, and SQLite
        // never reuses an id from a deleted row.
        String CREATE_TABLE_MEMBER = "CREATE TABLE " + TABLE_MEMBER + "(" +
                MEMBER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                MEMBER_NAME + " VARCHAR," +
                MEMBER_TYPE + " TEXT," +
                MEMBER_FLAG + " TEXT," +
                MEMBER_USER_ID + " INTEGER," +
                MEMBER_MOBILE_NO + " TEXT" + ")";

        // material_id has no key or unique rule, so the same id can be inserted more than once,
        // and getMaterialData then returns several rows.
        String CREATE_TABLE_MATERIAL = "CREATE TABLE " + TABLE_MATERIAL + "(" +
                PRODUCT_ID + " INTEGER," +
                PRODUCT_NAME + " VARCHAR," +
                PRODUCT_PORTAGE + " VARCHAR," +
                PRODUCT_BHARAI + " VARCHAR," +
                PRODUCT_WEIGHING + " VARCHAR," +
                PRODUCT_LAVI + " VARCHAR" + ")";

        String CREATE_TABLE_PRODUCT_DATA = "CREATE TABLE " + TABLE_PRODUCT + "(" +
                PRODUCT_ID_STORE + " INTEGER," +
                PRODUCT_NAME_STORE + " VARCHAR," +
                PRODUCT_QTY_STORE + " VARCHAR," +
                PRODUCT_PRICE_STORE + " VARCHAR," +
                PRODUCT_TOTAL_STORE + " VARCHAR," +
                PRODUCT_IMAGE + " VARCHAR" + ")";

        // QI_id is a plain INTEGER supplied by the caller, not generated; getQuickInwardCount
        // reports its current maximum. Nothing makes it unique across rows.
        String CREATE_TABLE_QUICK_INWARD = "CREATE TABLE " + TABLE_QUICKINWARD + "(" +
                QI_ID + " INTEGER," +
                QI_DATE + " TEXT," +
                QI_TRANSPORTER_ID + " INTEGER," +
                QI_FARMER_ID + " INTEGER," +
                QI_MATERIAL_ID + " INTEGER," +
                QI_GRADE + " INTEGER," +
                QI_ITEMS + " INTEGER," +
                QI_NETAMOUNT + " TEXT," +
                QI_RATE + " TEXT," +
                QI_FLAG + " TEXT," +
                QI_CASH_CREDIT + " TEXT," +
                QI_MEMBER_ID + " TEXT," +
                QI_CREDITOR_RATE + " TEXT," +
                QI_CREDITOR_WEIGHT + " TEXT," +
                QI_TOTAL_ITEM_QTY + " TEXT" + ")";

        // The order of creation does not matter here, because no table declares a foreign key to
        // another.
        db.execSQL(CREATE_TABLE_MEMBER);

        db.execSQL(CREATE_TABLE_MATERIAL);

        db.execSQL(CREATE_TABLE_QUICK_INWARD);

        db.execSQL(CREATE_TABLE_PRODUCT_DATA);
    }


    /**
     * Inserts one member row with bound values; member_id is left out so SQLite assigns it. It
     * writes through the passed database, so the caller controls the connection and any
     * transaction around several inserts.
     */
    public void insertMember(String member_name, String member_type,
                             String member_flag, int member_user_id, String member_mobile_no, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("insert into " + TABLE_MEMBER + " (" + MEMBER_NAME + "," + MEMBER_TYPE + "," + MEMBER_FLAG + "," + MEMBER_USER_ID + "," + MEMBER_MOBILE_NO + ")" +
                "values(?,?,?,?,?) ;", new Object[]{member_name, member_type, member_flag, member_user_id, member_mobile_no});
    }

    /**
     * Writes into the material table, not the product table. Because the column has INTEGER
     * affinity, a numeric id string such as "5" is stored as the integer 5.
     */
    public void insertProduct(String Prod_id, String Prod_name,
                              String Prod_portage, String Prod_bharai, String Prod_weighing, String Prod_lavi, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("insert into " + TABLE_MATERIAL + " (" + PRODUCT_ID + "," + PRODUCT_NAME + "," + PRODUCT_PORTAGE + "," + PRODUCT_BHARAI + "," + PRODUCT_WEIGHING + "," + PRODUCT_LAVI + ")" +
                "values(?,?,?,?,?,?) ;", new Object[]{Prod_id, Prod_name, Prod_portage, Prod_bharai, Prod_weighing, Prod_lavi});
    }

    /**
     * Empty, so a DB_VERSION bump leaves existing tables untouched; new columns or tables reach
     * only fresh installs, through onCreate.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Returns the rows whose member_type is 1, each mapped to a farmer model. An empty result
     * yields an empty list, because moveToFirst returns false.
     */
    public ArrayList<GetFarmerModel.Farmer> getAllFarmerData() {
        ArrayList<GetFarmerModel.Farmer> Objectslist = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_TYPE + "=1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GetFarmerModel.Farmer object = new GetFarmerModel.Farmer();
                // The model's member id comes from column 4, member_user_id, not from the
                // autoincrement member_id at column 0. getListMaterial matches QI_farmer_id
                // against this same column.
                object.setMember_id(cursor.getString(4));
                object.setMember_name(cursor.getString(1));
                Objectslist.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Same mapping as getAllFarmerData, for members of type 3, again using member_user_id as the
     * id.
     */
    public ArrayList<com.miverex.mandai.Model.GetBuyerModel.Buyer> getAllBuyerData() {
        ArrayList<com.miverex.mandai.Model.GetBuyerModel.Buyer> Objectslist = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_TYPE + "=3";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GetBuyerModel.Buyer object = new GetBuyerModel.Buyer();
                object.setMember_id(cursor.getString(4));
                object.setMember_name(cursor.getString(1));
                Objectslist.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Same mapping for type 2 members; getListMaterial joins type 2 members to QI_transporter_id
     * through member_user_id.
     */
    public ArrayList<GetTransporterModel.Transporter> getAllTransporterData() {
        ArrayList<GetTransporterModel.Transporter> Objectslist = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_TYPE + "=2";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GetTransporterModel.Transporter object = new GetTransporterModel.Transporter();
                object.setMember_id(cursor.getString(4));
                object.setMember_name(cursor.getString(1));
                Objectslist.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Reads every material row in stored order and copies all six columns by position, so the
     * result follows the layout in onCreate.
     */
    public ArrayList<GetMaterialModel.Material> getAllMaterialData() {
        ArrayList<GetMaterialModel.Material> Objectslist = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MATERIAL;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GetMaterialModel.Material object = new GetMaterialModel.Material();
                object.setMaterial_id(cursor.getString(0));
                object.setMaterial_name(cursor.getString(1));
                object.setMaterial_porterage(cursor.getString(2));
                object.setMaterial_bharai(cursor.getString(3));
                object.setMaterial_weighting(cursor.getString(4));
                object.setMaterial_lavi(cursor.getString(5));
                Objectslist.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Counts type '1' members by loading the matching rows and reading getCount. Closing the
     * database afterwards shuts the helper's shared connection, which the next getReadableDatabase
     * or getWritableDatabase call reopens.
     */
    public int getFarmerCount() {
        String countQuery = "select * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_TYPE + "='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Same as getFarmerCount, for type '2' members.
     */
    public int getTransCount() {
        String countQuery = "select * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_TYPE + "='2'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns the row count of the product table, closing the shared connection in the same way.
     */
    public int getProductdetailsCount() {
        String countQuery = "select * FROM " + TABLE_PRODUCT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts quick_inward rows whose date differs from currentDate, so a nonzero result means
     * entries from other days are stored.
     */
    public int getPreviousDataCount(String currentDate) {
        // Rows with a NULL date are not counted, because NULL != ? is never true in SQL.
        String countQuery = "select * FROM " + TABLE_QUICKINWARD + " WHERE " + QI_DATE + "!=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(currentDate)});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the entries for one transporter, farmer, material and grade, skipping rows whose flag
     * is '0'. All four keys are bound as strings.
     */
    public int getCountGrade(String transporter_id, String farmer_id, String prod_id, String grade_id) {
        String countQuery = "SELECT  * FROM " + TABLE_QUICKINWARD + " WHERE " + QI_TRANSPORTER_ID + "=?"
                + " AND " + QI_FARMER_ID + "=?"
                + " AND " + QI_MATERIAL_ID + "=?"
                + " AND " + QI_FLAG + "!='0' AND "
                + QI_GRADE + "=?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(transporter_id), String.valueOf(farmer_id),
                String.valueOf(prod_id), String.valueOf(grade_id)});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns every entry for one transporter, farmer, material and grade, joined to its material
     * row, whatever its flag. Unlike getCountGrade, it includes flag '0' rows.
     */
    public ArrayList<Model_get_dhadabook_material> getAllMaterial_gradeData(String transporter_id, String farmer_id, String prod_id, String grade_id) {
        ArrayList<Model_get_dhadabook_material> Objectslist = new ArrayList<>();
        // The inner join drops entries whose QI_material_id has no material row. If a material id
        // is stored twice, each entry appears once for every matching material row.
        String selectQuery = "SELECT  * FROM " + TABLE_QUICKINWARD + " join " + TABLE_MATERIAL + " on " + PRODUCT_ID + "=" + QI_MATERIAL_ID + " WHERE " + QI_TRANSPORTER_ID + "=?"
                + " AND " + QI_FARMER_ID + "=?"
                + " AND " + QI_MATERIAL_ID + "=?"
                + " AND " + QI_GRADE + "=?;";
        // Only the SQL with its placeholders is logged; the bound values are not part of the
        // logged text.
        Log.e("getMaterialDataQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(transporter_id), String.valueOf(farmer_id),
                String.valueOf(prod_id), String.valueOf(grade_id)});

        if (cursor.moveToFirst()) {
            do {
                Model_get_dhadabook_material requestDataFetch = new Model_get_dhadabook_material();
                // Columns 0 to 14 come from quick_inward; QI_netamount at index 7 is stored in the
                // model's net weight field.
                requestDataFetch.setQI_id(cursor.getString(0));
                requestDataFetch.setQI_date(cursor.getString(1));
                requestDataFetch.setQI_items(cursor.getString(6));
                requestDataFetch.setQI_net_weight(cursor.getString(7));
                requestDataFetch.setQI_rate(cursor.getString(8));
                requestDataFetch.setQI_grade(cursor.getString(5));
                requestDataFetch.setQI_flag(cursor.getString(9));
                requestDataFetch.setQI_cash_credit(cursor.getString(10));
                requestDataFetch.setQI_member_id(cursor.getString(11));
                requestDataFetch.setQI_creditor_rate(cursor.getString(12));
                requestDataFetch.setQI_creditor_weigth(cursor.getString(13));
                requestDataFetch.setQI_total_item_qty(cursor.getString(14));
                // Indexes 17 to 20 are the joined material's porterage, bharai, weighting and
                // lavi. Indexes 15 and 16, the material id and name, are skipped.
                requestDataFetch.setQI_prod_protage(cursor.getString(17));
                requestDataFetch.setQI_prod_bharai(cursor.getString(18));
                requestDataFetch.setQI_prod_weighing(cursor.getString(19));
                requestDataFetch.setQI_prod_lavi(cursor.getString(20));

                Objectslist.add(requestDataFetch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Finds the first member whose member_user_id equals the argument and returns that member's
     * name, or "" when no row matches.
     */
    public String getMemberName(String member_user_id) {
        Cursor c = null;
        String memberName = "";
        String queryID = "";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            c = db.rawQuery("SELECT * FROM " + TABLE_MEMBER + " WHERE " + MEMBER_USER_ID +
                    "=? ", new String[]{member_user_id + ""});
            if (c.getCount() > 0) {
                c.moveToFirst();
                // Here columns are looked up by name rather than by position, so this read still
                // works if the member columns are reordered.
                memberName = c.getString(c.getColumnIndex("member_name"));
                queryID = c.getString(c.getColumnIndex("member_id"));
                String queryUserID = c.getString(c.getColumnIndex("member_user_id"));
                Log.e("asdasd", memberName);
            }
        } finally {
            c.close();
        }
        return memberName;
    }


    /**
     * Totals the entries for one transporter, farmer, material and grade whose flag is not "3",
     * and returns the totals as one comma-separated string, or "" when no row matches.
     */
    public String getAverageData(String transporter_id, String farmer_id, String prod_id, String grade_id) {
        float qty1 = 0, total_qty = 0, rate = 0, total = 0;
        String allValue = "";
        String selectQuery = "SELECT  * FROM " + TABLE_QUICKINWARD + " WHERE " + QI_TRANSPORTER_ID + "=?"
                + " AND " + QI_FLAG + "!=\"3\" AND " + QI_FARMER_ID + "=?"
                + " AND " + QI_MATERIAL_ID + "=?"
                + " AND " + QI_GRADE + "=?;";
        Log.e("getMaterialDataQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(transporter_id), String.valueOf(farmer_id),
                String.valueOf(prod_id), String.valueOf(grade_id)});

        if (cursor.moveToFirst()) {
            do {
                Model_get_dhadabook_material requestDataFetch = new Model_get_dhadabook_material();

                requestDataFetch.setQI_id(cursor.getString(0));
                requestDataFetch.setQI_items(cursor.getString(6));
                requestDataFetch.setQI_net_weight(cursor.getString(7));
                requestDataFetch.setQI_rate(cursor.getString(8));
                requestDataFetch.setQI_grade(cursor.getString(5));
                requestDataFetch.setQI_flag(cursor.getString(9));

                // Each field is added only when it is present and non-empty. A non-numeric value
                // makes Float.parseFloat throw NumberFormatException.
                if (cursor.getString(6) != null && !cursor.getString(6).isEmpty()) {
                    qty1 = qty1 + Float.parseFloat(cursor.getString(6));
                }
                if (cursor.getString(7) != null && !cursor.getString(7).isEmpty()) {
                    total_qty = total_qty + Float.parseFloat(cursor.getString(7));
                }
                if (cursor.getString(8) != null && !cursor.getString(8).isEmpty()) {
                    // Rates are summed here, not averaged.
                    rate = rate + Float.parseFloat(cursor.getString(8));
                }
                // The amount adds rate times net amount for each row, and only when both are
                // present. Example: rows (items 2, net 10, rate 5) and (items 3, net 20, rate 4)
                // give qty1 5, total_qty 30, rate 9 and total 5*10+4*20=130.
                if (cursor.getString(7) != null && !cursor.getString(7).isEmpty()
                        && cursor.getString(8) != null && !cursor.getString(8).isEmpty()) {
                    total = total + (Float.parseFloat(cursor.getString(8)) * Float.parseFloat(cursor.getString(7)));
                }

            } while (cursor.moveToNext());

            Log.e("total", String.valueOf(total));
            // The order is items, net amount, rate sum, amount. For the example above the result
            // is "5.0,30.0,9.0,130.0", since String.valueOf on a float prints a decimal part.
            allValue = String.valueOf(qty1) + "," + String.valueOf(total_qty) + "," + String.valueOf(rate) + "," + String.valueOf(total);
        }
        cursor.close();
        return allValue;
    }


    /**
     * Inserts one quick_inward entry with all fifteen values bound, then logs an equivalent
     * statement with the values written inside quotes.
     */
    public void insertMaterial_item(String QI_id, String date, String transporter_id,
                                    String farmer_id, String material_id, String grade,
                                    String item_quantity, String netamount, String rate, String flag, String cash_credit,
                                    String member_id, String creditor_rate, String creditor_weight, String total_item_qty, SQLiteDatabase sqLiteDatabase)
    {
        // The column list puts QI_flag before QI_rate, and the argument array follows that order
        // with flag before rate. Changing one without the other swaps the stored flag and rate.
        sqLiteDatabase.execSQL("insert into " + TABLE_QUICKINWARD + " (" + QI_ID + ","
                + QI_DATE + "," + QI_TRANSPORTER_ID + "," + QI_FARMER_ID + ","
                + QI_MATERIAL_ID + "," + QI_GRADE + "," + QI_ITEMS + "," + QI_NETAMOUNT + "," + QI_FLAG + "," + QI_RATE + ","
                + QI_CASH_CREDIT + "," + QI_MEMBER_ID + "," + QI_CREDITOR_RATE + "," + QI_CREDITOR_WEIGHT + "," + QI_TOTAL_ITEM_QTY + ")" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                new Object[]{QI_id, date, transporter_id, farmer_id, material_id, grade, item_quantity, netamount, flag, rate,
                        cash_credit, member_id, creditor_rate, creditor_weight, total_item_qty});
        Log.e("query_insert", "insert into " + TABLE_QUICKINWARD + " (" + QI_ID + ","
                + QI_DATE + "," + QI_TRANSPORTER_ID + "," + QI_FARMER_ID + ","
                + QI_MATERIAL_ID + "," + QI_GRADE + "," + QI_ITEMS + "," + QI_NETAMOUNT + "," + QI_FLAG + "," + QI_RATE + ","
                + QI_CASH_CREDIT + "," + QI_MEMBER_ID + "," + QI_CREDITOR_RATE + "," + QI_CREDITOR_WEIGHT + "," + QI_TOTAL_ITEM_QTY + ")" +
                "values(\"" + QI_id + "\"," + "\"" + date + "\",\"" + transporter_id + "\",\"" + farmer_id + "\",\"" + material_id + "\","
                + "\"" + grade + "\",\"" + item_quantity + "\",\"" + netamount + "\",\"" + flag + "\",\"" + rate + "\","
                + "\"" + cash_credit + "\",\"" + member_id + "\",\"" + creditor_rate + "\",\"" + creditor_weight + "\",\"" + total_item_qty + "\"" + ");");

    }

    /**
     * Adds one cart row; nothing stops a second row with the same product_id.
     */
    public void insertProduct_data(String product_id, String product_name, String product_qty, String product_price, String product_total,
                                   String image, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("insert into " + TABLE_PRODUCT + " (" + PRODUCT_ID_STORE + "," + PRODUCT_NAME_STORE + "," + PRODUCT_QTY_STORE + ","
                + PRODUCT_PRICE_STORE + "," + PRODUCT_TOTAL_STORE + "," + PRODUCT_IMAGE + ")" +
                "values(?,?,?,?,?,?) ;", new Object[]{product_id, product_name, product_qty, product_price, product_total, image});
    }

    /**
     * Rewrites every product row with the given product_id, binding the id twice: once as the new
     * value and once in the WHERE clause. If no row has that id, nothing is written and no row is
     * added.
     */
    public void updateProduct_data(String product_id, String product_name, String product_qty, String product_price, String product_total, String image,
                                   SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("UPDATE product SET "
                + PRODUCT_ID_STORE + "=?,"
                + PRODUCT_NAME_STORE + "=?,"
                + PRODUCT_QTY_STORE + "=?,"
                + PRODUCT_PRICE_STORE + "=?,"
                + PRODUCT_TOTAL_STORE + "=?,"
                + PRODUCT_IMAGE + "=?"
                + " WHERE " + PRODUCT_ID_STORE + "=?;",
                new Object[]{product_id, product_name, product_qty, product_price, product_total, image, product_id});
    }

    /**
     * Updates the entry identified by both QI_id and grade, leaving date, transporter, farmer,
     * material and total item quantity unchanged. The argument array must match the SET list, with
     * QI_id and grade last for the WHERE clause.
     */
    public void updateMaterial_item(String item_quantity, String netamount, String rate,
                                    String QI_id, String QI_grade, String flag,
                                    String cash_credit, String member_id, String creditor_rate, String creditor_weight, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("UPDATE " + TABLE_QUICKINWARD + " SET "
                + QI_ITEMS + "=?,"
                + QI_NETAMOUNT + "=?,"
                + QI_RATE + "=?,"
                + QI_FLAG + "=?,"
                + QI_CASH_CREDIT + "=?,"
                + QI_MEMBER_ID + "=?,"
                + QI_CREDITOR_RATE + "=?,"
                + QI_CREDITOR_WEIGHT + "=?"
                + " WHERE " + QI_ID + "=?"
                + " AND " + QI_GRADE + "=?;",
                new Object[]{item_quantity, netamount, rate, flag, cash_credit, member_id, creditor_rate, creditor_weight,
                        QI_id, QI_grade});

    }

    /**
     * Removes every quick_inward row with this QI_id. QI_id is not unique, so every grade sharing
     * the id is deleted.
     */
    public void deleteMaterial_item(String Qi_id, SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("DELETE FROM " + TABLE_QUICKINWARD +
                " WHERE " + QI_ID + "=?;", new Object[]{Qi_id});

    }

    /**
     * Changes only the flag and keeps the row stored. Flag "3" hides the row from getAverageData
     * and getListMaterial, and flag "0" hides it from getCountGrade and getListQuick_inward.
     */
    public void updateDeleteMaterial_item(String Qi_id, String flag, SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("UPDATE " + TABLE_QUICKINWARD +
                " SET " + QI_FLAG + "=?"
                + " WHERE " + QI_ID + "=?;", new Object[]{flag, Qi_id});

    }



    /**
     * Sets member_user_id on the member with the given member_id. Both ints are concatenated into
     * the SQL rather than bound, and a separately built copy of the statement is logged.
     */
    public void updat_member(int member_user_id, int member_id, SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("UPDATE " + TABLE_MEMBER + " SET "
                + MEMBER_USER_ID + "=\"+" + member_user_id + "\""
                + " WHERE " + MEMBER_ID + "=\"" + member_id + "\";");
        Log.e("QUERY_UPDATE", "UPDATE " + TABLE_MEMBER + " SET "
                + MEMBER_USER_ID + "=\"" + member_user_id + "\""
                + " WHERE " + MEMBER_ID + "=\"" + member_id + "\";");
    }


    /**
     * Builds the summary for one date. Entries not flagged "3" are grouped by farmer, transporter,
     * material and grade, with member names and material charges attached. Left joins keep entries
     * whose farmer, transporter or material is missing, giving NULL names. Members are matched on
     * member_user_id, as type '1' for farmers and type '2' for transporters.
     */
    public ArrayList<Model_get_Dhadabook_List> getListMaterial(String date) {
        ArrayList<Model_get_Dhadabook_List> Objectslist = new ArrayList<>();
        // The outer query cross joins the grouped rows (temp) with max_data, a one-row aggregate,
        // so the row count is unchanged. max(QI_id) runs without GROUP BY, and SQLite fills the
        // bare farmer and transporter columns from the row holding that maximum. A group's flag is
        // 1 when it matches the farmer and transporter of the day's highest QI_id, and ordering by
        // flag desc lists those groups first.
        String selectQuery =
                "select temp.*,case when " + QI_FARMER_ID + "==farmer_id and " + QI_TRANSPORTER_ID + "==transpoter_id then 1 else 0 end as flag from (SELECT " + QI_FARMER_ID + ",farmer.member_name as farmer_name,"
                        + QI_TRANSPORTER_ID + ",transporter.member_name as transporter_name," + QI_MATERIAL_ID + "," + PRODUCT_NAME + "," + PRODUCT_PORTAGE + "," + PRODUCT_BHARAI + ","
                        + PRODUCT_WEIGHING + "," + PRODUCT_LAVI + "," + QI_GRADE + ",group_concat(QI_data) as QI_data,sum(" + QI_ITEMS + ") as items_sum,sum(" + QI_NETAMOUNT + ") as net_weight_sum," + QI_TOTAL_ITEM_QTY
                        + " from(SELECT quick_inward.*,(QI_items||'-'||QI_netamount||'-'||QI_rate) as QI_data FROM quick_inward where QI_date=?"
                        + " AND QI_flag!=\"3\" ) as data LEFT join (select * from member where member_type='1') as farmer on farmer.member_user_id=" + QI_FARMER_ID + " LEFT join (select * from member where member_type='2') as transporter on transporter.member_user_id=" + QI_TRANSPORTER_ID + " left join material on " + QI_MATERIAL_ID + "=material_id group by "
                        + QI_FARMER_ID + "," + QI_TRANSPORTER_ID + "," + QI_MATERIAL_ID + "," + QI_GRADE + " order by " + QI_FARMER_ID + "," + QI_TRANSPORTER_ID + "," + QI_MATERIAL_ID + "," + QI_GRADE + ") as temp, (SELECT max(QI_id) as high,QI_farmer_id"
                        + " as farmer_id ,QI_transporter_id as transpoter_id FROM quick_inward where QI_date=? AND QI_flag!=3) as max_data order by "
                        + " flag desc,QI_farmer_id,QI_transporter_id,QI_material_id,QI_grade";
        Log.e("getMaterialDataQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();
        // The date is bound twice because it appears in two placeholders, once for the grouped
        // data and once for max_data.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(date)});

        // Each row's QI_data joins its entries' items-netamount-rate strings with commas. For
        // example, entries 2-10-5 and 3-20-4 can give "2-10-5,3-20-4", with an items sum of 5 and
        // a net weight sum of 30. QI_total_item_qty is not aggregated, so SQLite takes it from one
        // row of the group.
        if (cursor.moveToFirst()) {
            do {
                Model_get_Dhadabook_List requestDataFetch = new Model_get_Dhadabook_List();

                // Indexes 0 to 14 follow temp's select list. The computed flag at 15 is used only
                // for ordering and is not copied.
                requestDataFetch.setQI_farmer_id(cursor.getString(0));
                requestDataFetch.setFarmer_name(cursor.getString(1));
                requestDataFetch.setQI_transporter_id(cursor.getString(2));
                requestDataFetch.setTransporter_name(cursor.getString(3));
                requestDataFetch.setQI_material_id(cursor.getString(4));
                requestDataFetch.setMaterial_name(cursor.getString(5));
                requestDataFetch.setMaterial_portage(cursor.getString(6));
                requestDataFetch.setMaterial_bharai(cursor.getString(7));
                requestDataFetch.setMaterial_weighing(cursor.getString(8));
                requestDataFetch.setMaterial_lavi(cursor.getString(9));
                requestDataFetch.setQI_grade(cursor.getString(10));
                requestDataFetch.setQI_data(cursor.getString(11));
                requestDataFetch.setItems_sum(cursor.getString(12));
                requestDataFetch.setNet_weight_sum(cursor.getString(13));
                requestDataFetch.setQI_total_item_qty(cursor.getString(14));


                Objectslist.add(requestDataFetch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Returns members whose member_flag is "1", taking id, name, type and mobile by position;
     * member_flag and member_user_id are not copied.
     */
    public ArrayList<Model_member_model> getMember_List() {
        ArrayList<Model_member_model> Objectslist = new ArrayList<>();
        String selectQuery =
                "select * from " + TABLE_MEMBER + " where " + MEMBER_FLAG + "=\"1\"";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Model_member_model requestDataFetch = new Model_member_model();

                // The id here is member_id at column 0, unlike the farmer, buyer and transporter
                // readers, which use member_user_id.
                requestDataFetch.setMember_id(cursor.getString(0));
                requestDataFetch.setMember_name(cursor.getString(1));
                requestDataFetch.setMember_type(cursor.getString(2));
                requestDataFetch.setMember_mobile(cursor.getString(5));

                Objectslist.add(requestDataFetch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Returns every cart row from the product table in stored order, one model per row.
     */
    public ArrayList<Model_get_order_list> getCartList() {
        ArrayList<Model_get_order_list> Objectslist = new ArrayList<>();
        String selectQuery =
                "select * from " + TABLE_PRODUCT;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Model_get_order_list requestDataFetch = new Model_get_order_list();
                requestDataFetch.setProduct_id(cursor.getString(0));
                requestDataFetch.setProduct_name(cursor.getString(1));
                requestDataFetch.setProduct_qty(cursor.getString(2));
                requestDataFetch.setProduct_price(cursor.getString(3));
                requestDataFetch.setProduct_total(cursor.getString(4));
                requestDataFetch.setProduct_image(cursor.getString(5));

                Objectslist.add(requestDataFetch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Returns the material rows matching material_id. The list is empty for an unknown id and can
     * hold several rows, because the id is not unique.
     */
    public ArrayList<GetMaterialModel.Material> getMaterialData(String material_id) {
        ArrayList<GetMaterialModel.Material> Objectslist = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MATERIAL + " where "
                + PRODUCT_ID + "=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(material_id)});
        if (cursor.moveToFirst()) {
            do {
                GetMaterialModel.Material object = new GetMaterialModel.Material();
                object.setMaterial_id(cursor.getString(0));
                object.setMaterial_name(cursor.getString(1));
                object.setMaterial_porterage(cursor.getString(2));
                object.setMaterial_bharai(cursor.getString(3));
                object.setMaterial_weighting(cursor.getString(4));
                object.setMaterial_lavi(cursor.getString(5));
                Objectslist.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }

    /**
     * Returns every entry from all dates whose flag is not 0 and whose material id is not empty,
     * copying all fifteen columns. Rows with NULL in either column are also left out, because a
     * comparison with NULL is not true.
     */
    public ArrayList<Model_get_Dhadabook_List> getListQuick_inward() {
        ArrayList<Model_get_Dhadabook_List> Objectslist = new ArrayList<>();
        String selectQuery =
                "select * from " + TABLE_QUICKINWARD + " where " + QI_FLAG + "!=0 and " + QI_MATERIAL_ID + "!=''";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Model_get_Dhadabook_List requestDataFetch = new Model_get_Dhadabook_List();
                requestDataFetch.setQI_id(cursor.getString(0));
                requestDataFetch.setQI_date(cursor.getString(1));
                requestDataFetch.setQI_transporter_id(cursor.getString(2));
                requestDataFetch.setQI_farmer_id(cursor.getString(3));
                requestDataFetch.setQI_material_id(cursor.getString(4));
                requestDataFetch.setQI_grade(cursor.getString(5));
                requestDataFetch.setQI_items(cursor.getString(6));
                requestDataFetch.setQI_netamount(cursor.getString(7));
                requestDataFetch.setQI_rate(cursor.getString(8));
                requestDataFetch.setQI_flag(cursor.getString(9));
                requestDataFetch.setQI_cash_credit(cursor.getString(10));
                requestDataFetch.setQI_member_id(cursor.getString(11));
                // Creditor rate and creditor weight, at indexes 12 and 13, go into the model's
                // member rate and member weight fields.
                requestDataFetch.setQI_member_rate(cursor.getString(12));
                requestDataFetch.setQI_member_weight(cursor.getString(13));
                requestDataFetch.setQI_total_item_qty(cursor.getString(14));


                Objectslist.add(requestDataFetch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Objectslist;
    }


    /**
     * Runs the same insert as insertMaterial_item, with the same flag-before-rate column order,
     * but does not log.
     */
    public void insertQuickItem(String QI_id, String date, String transporter_id,
                                String farmer_id, String material_id, String grade,
                                String item_quantity, String netamount, String rate, String flag, String cash_credit,
                                String member_id, String creditor_rate, String creditor_weight, String total_item_qty, SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("insert into " + TABLE_QUICKINWARD + " (" + QI_ID + ","
                + QI_DATE + "," + QI_TRANSPORTER_ID + "," + QI_FARMER_ID + ","
                + QI_MATERIAL_ID + "," + QI_GRADE + "," + QI_ITEMS + "," + QI_NETAMOUNT + "," + QI_FLAG + "," + QI_RATE + ","
                + QI_CASH_CREDIT + "," + QI_MEMBER_ID + "," + QI_CREDITOR_RATE + "," + QI_CREDITOR_WEIGHT + "," + QI_TOTAL_ITEM_QTY + ")" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ;",
                new Object[]{QI_id, date, transporter_id, farmer_id, material_id, grade, item_quantity, netamount, flag, rate,
                        cash_credit, member_id, creditor_rate, creditor_weight, total_item_qty});
    }


    /**
     * Returns the highest member_id, which is not a row count, or -1 when the query throws.
     */
    public int getmember_tableCount() {
        try {
            int mx = -1;
            SQLiteDatabase db = this.getReadableDatabase();
            // max() without GROUP BY yields one row, so moveToFirst succeeds even on an empty
            // table. The -1 default remains only when the cursor is null or an exception is
            // caught.
            Cursor cursor = db.rawQuery("select max(" + MEMBER_ID + ") from " + TABLE_MEMBER, new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                mx = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return mx;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Same as getmember_tableCount, but for QI_id: it returns the largest entry id in
     * quick_inward, or -1 on any exception.
     */
    public int getQuickInwardCount() {
        try {
            int mx = -1;
            SQLiteDatabase db = this.getReadableDatabase();
            // Unlike the count methods above, this method and getmember_tableCount leave the
            // database open.
            Cursor cursor = db.rawQuery("SELECT max(" + QI_ID + ") from " + TABLE_QUICKINWARD + ";", new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                mx = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return mx;
        } catch (Exception e) {
            return -1;
        }
    }


}

/*
 * Keeps a local SQLite store with two tables: product, whose rows hold quantity, price, total and
 * offer details, and Address. The insert and update methods run on an SQLiteDatabase that the
 * caller passes in. The query methods open their own handle from the helper. The product table
 * allows several rows per product_id, so reads either count those rows, sum their totals or group
 * them by product_id. Every product insert and update stamps c_date with today's date.
 */
package com.miverex.mandai.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miverex.mandai.model.ItemRecord;
import com.miverex.mandai.model.OrderListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Formats today's date as year-month-day for the c_date column written by insertProduct,
     * updateProduct and updateProductPrice.
     */
    private String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Database file name and schema version 12. Changing the version makes SQLiteOpenHelper call
     * onUpgrade on the next open, which drops and recreates both tables.
     */
    public AppDatabaseHelper(Context context) {
        super(context, "mauleemandai_db", null, 12);
    }


    /**
     * Returns three comma-separated values: the number of rows for this product_id, product_qty
     * from the first row the cursor yields (0 when there is none), and the id itself. For example,
     * two rows for id 5 whose first row holds quantity 3 give "2,3,5", and an id with no rows, say
     * 9, gives "0,0,9".
     */
    public String getProductSummary(String view_productid) {
        String summary;
        int rowCount;
        int quantity = 0;
        String query = "select * FROM product where product_id=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(view_productid)});
        rowCount = cursor.getCount();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // product_qty is declared VARCHAR, so getInt relies on SQLite converting the stored
            // text to a number.
            quantity = cursor.getInt(cursor.getColumnIndex("product_qty"));
        } else {
            quantity = 0;
        }
        cursor.close();
        summary = rowCount + "," + quantity + "," + view_productid;
        return summary;
    }

    @Override

    public void onCreate(SQLiteDatabase db) {
        // product_id has no unique constraint; only the autoincrement id column is a key. Repeated
        // inserts for one product therefore produce several rows.
        db.execSQL("CREATE TABLE product(product_id INTEGER,product_name VARCHAR,product_about VARCHAR,product_facts VARCHAR,product_benefits VARCHAR,product_qty VARCHAR,product_price VARCHAR,product_total VARCHAR,product_image VARCHAR,product_weight VARCHAR,product_increase_rate VARCHAR,product_name_english VARCHAR,product_category VARCHAR,c_date DATE,product_offer_qty VARCHAR,product_offer_rate VARCHAR,product_offer_note VARCHAR,id INTEGER PRIMARY KEY AUTOINCREMENT)");
        // This column order fixes the positions that getAddresses reads by index.
        db.execSQL("CREATE TABLE Address(UA_id INTEGER,UA_user_id INTEGER,UA_name VARCHAR,UA_address VARCHAR,UA_address1 VARCHAR,UA_area VARCHAR,UA_city VARCHAR,UA_pincode VARCHAR,UA_latitude VARCHAR,UA_longitude VARCHAR,UA_status VARCHAR,status VARCHAR,delivery_charges VARCHAR,id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored products and addresses, because both tables are
        // dropped and rebuilt empty rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS Address");
        db.execSQL("DROP TABLE IF EXISTS product");
        onCreate(db);
    }

    /**
     * Counts rows, not distinct products, so each extra row for the same product_id adds to the
     * count.
     */
    public int countProducts() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * FROM product", null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public int getTotalValue() {

        String query;
        // String.format with no arguments returns the query unchanged. SUM adds product_total over
        // all rows after SQLite converts the text values. An aggregate always yields one row, so
        // moveToFirst succeeds even on an empty table. getInt drops any fraction: totals 12.5 and
        // 10 give 22.
        query = String.format("SELECT SUM(product_total) as Total FROM product");
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int i = 0;
        if (cursor.moveToFirst()) {
            i = cursor.getInt(cursor.getColumnIndex("Total"));
        } else {
            i = 0;
        }
        cursor.close();
        return i;
    }

    public int getCategoryTotal(String category_id) {
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        String query = "select sum(product_total) from product where product_category = ?;";
        // Same sum as getTotalValue, limited to rows whose product_category equals the argument.
        // The result is read at position 0 because the column has no alias.
        Cursor cursor = sQLiteDatabase.rawQuery(String.format(query), new String[]{String.valueOf(category_id)});
        int i = 0;
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        } else {
            i = 0;
        }
        cursor.close();
        return i;
    }

    /**
     * Copies each Address row into an ItemRecord by column position, following the CREATE TABLE
     * order. UA_id goes to category, UA_user_id to brand, UA_name to title, UA_address to unit,
     * UA_address1 to rate, UA_area to price, UA_city to image URL, UA_pincode to quantity, status
     * to discount and delivery_charges to tag. Adding or reordering columns shifts these indices.
     */
    public ArrayList<ItemRecord> getAddresses() {

        ArrayList<ItemRecord> addresses = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "select * from Address";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ItemRecord record = new ItemRecord();
                record.setCategory(cursor.getString(0));
                record.setBrand(cursor.getString(1));
                record.setTitle(cursor.getString(2));
                record.setUnit(cursor.getString(3));
                record.setRate(cursor.getString(4));
                record.setPrice(cursor.getString(5));
                record.setImageUrl(cursor.getString(6));
                record.setQuantity(cursor.getString(7));
                // Indexes 8 to 10 are UA_latitude, UA_longitude and UA_status. Their values are
                // read and not stored, and the id column at index 13 is never read.
                cursor.getString(8);
                cursor.getString(9);
                cursor.getString(10);
                record.setDiscount(cursor.getString(11));
                record.setTag(cursor.getString(12));
                addresses.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return addresses;
    }

    public int countAddresses() {
        String countQuery = "select * FROM Address";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        // The count stays 0 when the database handle is not open.
        if (cursor != null && db.isOpen()) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * Runs on the caller's database handle, so the caller is responsible for opening it and for
     * any transaction. Values are bound in the order of the column list, and SQLite assigns the
     * autoincrement id.
     */
    public void insertAddress(String UA_id, String UA_user_id, String UA_name, String UA_address, String UA_address1, String UA_area, String UA_city, String UA_pincode, String UA_latitude, String UA_longitude, String UA_status, String delivery_charges, String status, SQLiteDatabase db) {
        db.execSQL("insert into Address (UA_id,UA_user_id,UA_name,UA_address,UA_address1,UA_area,UA_city,UA_pincode,UA_latitude,UA_longitude,UA_status,delivery_charges,status)"
                        + "values(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                new Object[]{UA_id, UA_user_id, UA_name, UA_address, UA_address1, UA_area, UA_city, UA_pincode,
                        UA_latitude, UA_longitude, UA_status, delivery_charges, status});
    }

    /**
     * The parameter order differs from the column order. The argument array is arranged to match
     * the column list, with c_date taken from currentDate. There is no check for an existing row,
     * so inserting a product already stored adds a second row with the same product_id.
     */
    public void insertProduct(String product_about, String product_facts, String product_benefits, String product_offer_note, String product_category, String product_id, String product_name, String product_qty, String product_price, String product_total, String product_image, String product_name_english, String product_weight, String product_increase_rate, String product_offer_qty, String product_offer_rate, SQLiteDatabase db) {
        db.execSQL("insert into product (product_about,product_facts,product_benefits,product_offer_note,product_id,product_name,product_qty,product_price,product_total,product_image,product_name_english,product_weight,product_increase_rate,product_category,c_date,product_offer_qty,product_offer_rate)"
                        + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                new Object[]{product_about, product_facts, product_benefits, product_offer_note, product_id,
                        product_name, product_qty, product_price, product_total, product_image, product_name_english,
                        product_weight, product_increase_rate, product_category, currentDate(), product_offer_qty,
                        product_offer_rate});
    }

    /**
     * Overwrites every row with the given product_id, setting product_id to its own value, and
     * refreshes c_date. When no row matches, nothing changes and no row is inserted.
     */
    public void updateProduct(String product_about, String product_facts, String product_benefits, String product_offer_note, String product_category, String product_name_english, String product_id, String product_name, String product_qty, String product_price, String product_total, String product_image, String product_weight, String product_increase_rate, String product_offer_qty, String product_offer_rate, SQLiteDatabase db) {
        db.execSQL("UPDATE product SET product_id=?,product_about=?,product_facts=?,product_benefits=?,product_offer_note=?,"
                        + "product_category=?,product_offer_qty=?,product_offer_rate=?,product_increase_rate=?,product_weight=?,"
                        + "product_name_english=?,product_name=?,product_qty=?,product_price=?,product_total=?,product_image=?,"
                        + "c_date=? WHERE product_id=?;",
                new Object[]{product_id, product_about, product_facts, product_benefits, product_offer_note,
                        product_category, product_offer_qty, product_offer_rate, product_increase_rate, product_weight,
                        product_name_english, product_name, product_qty, product_price, product_total, product_image,
                        currentDate(), product_id});
    }

    public void updateProductPrice(String product_id, String product_price, String product_increase_rate, SQLiteDatabase db) {
        // product_total is recomputed in SQL as each matching row's stored product_qty times the
        // new price, which is why product_price is bound twice. For example, quantity 3 and price
        // 40 give 120. The quantity itself is left unchanged.
        db.execSQL("UPDATE product SET product_increase_rate=?,product_price=?,product_total=product_qty*?,c_date=? WHERE product_id=?;",
                new Object[]{product_increase_rate, product_price, product_price, currentDate(), product_id});
    }

    public void updateAddressStatus(String sId, String status, SQLiteDatabase db) {
        // Matches on UA_id, the id passed in with the address, not on the local autoincrement id.
        // Every row sharing that UA_id changes.
        db.execSQL("UPDATE Address SET status=? WHERE UA_id=?;", new Object[]{status, sId});
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes the helper's open database when the object is garbage collected. finalize runs at
        // an unspecified time, if at all.
        close();
        super.finalize();
    }

    public ArrayList<OrderListItem> getProducts() {
        ArrayList<OrderListItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Grouping by product_id merges the rows one product may have. Only product_qty is summed;
        // product_total and the other columns are bare columns that SQLite takes from one row of
        // the group. For example, rows for id 7 with quantities 2 and 3 yield one item with
        // quantity 5.
        String selectQuery = "select product_id, product_name,Sum(product_qty) as product_qty,product_price,product_total,product_image, product_weight, product_increase_rate,product_name_english," +
                "product_offer_qty,product_offer_rate,product_offer_note,product_about,product_facts,product_benefits from product Group by product_id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                OrderListItem record = new OrderListItem();
                // Values are read by their position in the select list. product_name goes to
                // setMaterialNameMarathi, and product_name_english at index 8 goes to
                // setMaterialName.
                record.setMaterialId(cursor.getString(0));
                record.setMaterialNameMarathi(cursor.getString(1));
                record.setMaterialQty(cursor.getString(2));
                record.setMaterialRate(cursor.getString(3));
                record.setMaterialTotal(cursor.getString(4));
                record.setMaterialImageSmall(cursor.getString(5));
                record.setMaterialWeight(cursor.getString(6));
                record.setMaterialIncreaseRate(cursor.getString(7));
                record.setMaterialName(cursor.getString(8));
                record.setMaterialOfferQty(cursor.getString(9));
                record.setMaterialOfferRate(cursor.getString(10));
                record.setMaterialOfferNote(cursor.getString(11));
                record.setMaterialAbout(cursor.getString(12));
                record.setMaterialFacts(cursor.getString(13));
                record.setMaterialBenefits(cursor.getString(14));
                list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}

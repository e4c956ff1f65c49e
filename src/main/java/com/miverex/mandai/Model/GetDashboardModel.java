/*
 * Holds one parsed dashboard response. Gson reads a JSON object into GetDashboardModel, filling
 * its flat string totals and several arrays of small nested records, each matched to a JSON key by
 * its @SerializedName. Gson writes the private fields directly by reflection, so the setters serve
 * only code that builds or edits a model by hand. Every amount, date and count stays a String
 * exactly as sent, and nothing here parses, checks or sums them; callers must convert them. A key
 * missing from the JSON leaves its field null, lists included, so readers must test for null and
 * not expect an empty list.
 */
package com.miverex.mandai.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Instances carry no logic and no shared state. Each parse yields a fresh object that owns its own
 * lists, while a setter stores the exact list reference it is given.
 */
public class GetDashboardModel
{
    /**
     * Raw status text from the response. No value is interpreted here, so any success test belongs
     * to the caller and is a string comparison.
     */
    @SerializedName("status")
    private String status;

    /**
     * Opening and closing figures are kept as text. If the JSON sends a number, Gson still stores
     * its text here, so 1250.5 becomes "1250.5".
     */
    @SerializedName("opening")
    private String opening;

    @SerializedName("closing")
    private String closing;

    /**
     * The two credit parts and their balance arrive as separate keys. credit_balance is read as
     * given and is not computed from credit_1 and credit_2, so the three can disagree if the
     * server sends them that way.
     */
    @SerializedName("credit_1")
    private String credit_1;

    @SerializedName("credit_2")
    private String credit_2;

    @SerializedName("credit_balance")
    private String credit_balance;

    /**
     * Debit follows the same pattern as the credit trio: debit_balance is stored and never derived
     * from debit_1 and debit_2.
     */
    @SerializedName("debit_1")
    private String debit_1;

    @SerializedName("debit_2")
    private String debit_2;

    @SerializedName("debit_balance")
    private String debit_balance;

    /**
     * Overall balance as sent. It is not calculated from the credit and debit fields.
     */
    @SerializedName("balance")
    private String balance;

    /**
     * The Java name is message, but the JSON key is "messages". Changing the annotation to
     * "message" would make Gson skip the server's text and leave this field null. For example,
     * {"messages":"ok"} gives getMessage() equal to "ok".
     */
    @SerializedName("messages")
    private String message;

    /**
     * Despite the generic name list, this field is filled only from the "material_rate_summary"
     * array, with one Material_Rate per element, in the array's order.
     */
    @SerializedName("material_rate_summary")
    private ArrayList<Material_Rate> list;

    /**
     * The key is "purchase_summary". The spelling of the element class Purchase_summery is only
     * its Java name and has no effect on matching.
     */
    @SerializedName("purchase_summary")
    private ArrayList<Purchase_summery> purchase_summery_list;

    /**
     * Customer sale rows. customer_sale, trader_purchase and buyer_sale share most of their keys
     * but are separate classes, so a row of one type cannot go into another type's list without
     * copying.
     */
    @SerializedName("customer_sale")
    private ArrayList<customer_sale> customer_sale_list;

    /**
     * In this field and the next two, the field name equals its lower-case nested type name. Java
     * tells them apart by context.
     */
    @SerializedName("trader_purchase")
    private ArrayList<trader_purchase> trader_purchase;

    @SerializedName("farmer_purchase")
    private ArrayList<farmer_purchase> farmer_purchase;

    @SerializedName("buyer_sale")
    private ArrayList<buyer_sale> buyer_sale;

    /**
     * The field is named Purchase, the same as its element type. Inside ArrayList<Purchase> the
     * name means the nested class, while in an expression, such as the assignment in setPurchase,
     * it names this field.
     */
    @SerializedName("purchase")
    private ArrayList<Purchase>Purchase;

    /**
     * credit_purchase and credit_sale have the same x and y shape as Purchase, but each uses its
     * own class.
     */
    @SerializedName("credit_purchase")
    private ArrayList<Credit_Purchase>credit_purchase;

    @SerializedName("credit_sale")
    private ArrayList<Credit_Sale>credit_sale;

    /**
     * Profit and the cash and bank fields below are single strings, not lists. A missing key
     * leaves each of them null, not "0".
     */
    @SerializedName("profit")
    private String profit;

    @SerializedName("extra_cash")
    private String extra_cash;

    @SerializedName("credit_cash")
    private String credit_cash;

    @SerializedName("bank_credit")
    private String bank_credit;

    @SerializedName("bank_debit")
    private String bank_debit;

    /**
     * c_purchase and c_sale are plain strings and are separate from the credit_purchase and
     * credit_sale lists despite the similar names. Their getters never read the lists.
     */
    @SerializedName("c_purchase")
    private String c_purchase;

    @SerializedName("c_sale")
    private String c_sale;

    /**
     * Both dhadabook keys are stored as given. Their getters and setters sit near the top of the
     * method list, not beside these fields.
     */
    @SerializedName("dhadabook_cash_sale")
    private String dhadabook_cash_sale;

    @SerializedName("dhadabook_credit_sale")
    private String dhadabook_credit_sale;

    /**
     * Each getter returns its field as is, with no default, so a response without a "status" key
     * yields null here.
     */
    public String getStatus() {
        return status;
    }

    public String getC_purchase() {
        return c_purchase;
    }

    /**
     * Gson does not call setters like this one during parsing. Calling one afterwards just
     * replaces the parsed text.
     */
    public void setC_purchase(String c_purchase) {
        this.c_purchase = c_purchase;
    }

    public String getC_sale() {
        return c_sale;
    }

    public void setC_sale(String c_sale) {
        this.c_sale = c_sale;
    }

    public String getBank_credit() {
        return bank_credit;
    }

    public void setBank_credit(String bank_credit) {
        this.bank_credit = bank_credit;
    }

    public String getBank_debit() {
        return bank_debit;
    }

    public void setBank_debit(String bank_debit) {
        this.bank_debit = bank_debit;
    }

    public String getDhadabook_cash_sale() {
        return dhadabook_cash_sale;
    }

    public void setDhadabook_cash_sale(String dhadabook_cash_sale) {
        this.dhadabook_cash_sale = dhadabook_cash_sale;
    }

    public String getDhadabook_credit_sale() {
        return dhadabook_credit_sale;
    }

    public void setDhadabook_credit_sale(String dhadabook_credit_sale) {
        this.dhadabook_credit_sale = dhadabook_credit_sale;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public String getCredit_1() {
        return credit_1;
    }

    public void setCredit_1(String credit_1) {
        this.credit_1 = credit_1;
    }

    public String getCredit_2() {
        return credit_2;
    }

    public void setCredit_2(String credit_2) {
        this.credit_2 = credit_2;
    }

    public String getCredit_balance() {
        return credit_balance;
    }

    public void setCredit_balance(String credit_balance) {
        this.credit_balance = credit_balance;
    }

    public String getDebit_1() {
        return debit_1;
    }

    public void setDebit_1(String debit_1) {
        this.debit_1 = debit_1;
    }

    public String getDebit_2() {
        return debit_2;
    }

    public void setDebit_2(String debit_2) {
        this.debit_2 = debit_2;
    }

    public String getDebit_balance() {
        return debit_balance;
    }

    public void setDebit_balance(String debit_balance) {
        this.debit_balance = debit_balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes what
     * every later getList() call sees.
     */
    public ArrayList<Material_Rate> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this model too.
     */
    public void setList(ArrayList<Material_Rate> list) {
        this.list = list;
    }

    public ArrayList<Purchase_summery> getPurchase_summery_list() {
        return purchase_summery_list;
    }

    public void setPurchase_summery_list(ArrayList<Purchase_summery> purchase_summery_list) {
        this.purchase_summery_list = purchase_summery_list;
    }

    public ArrayList<customer_sale> getCustomer_sale_list() {
        return customer_sale_list;
    }

    public void setCustomer_sale_list(ArrayList<customer_sale> customer_sale_list) {
        this.customer_sale_list = customer_sale_list;
    }

    public ArrayList<trader_purchase> getTrader_purchase() {
        return trader_purchase;
    }

    public void setTrader_purchase(ArrayList<trader_purchase> trader_purchase) {
        this.trader_purchase = trader_purchase;
    }

    public ArrayList<farmer_purchase> getFarmer_purchase() {
        return farmer_purchase;
    }

    public void setFarmer_purchase(ArrayList<farmer_purchase> farmer_purchase) {
        this.farmer_purchase = farmer_purchase;
    }

    public ArrayList<buyer_sale> getBuyer_sale() {
        return buyer_sale;
    }

    public void setBuyer_sale(ArrayList<buyer_sale> buyer_sale) {
        this.buyer_sale = buyer_sale;
    }

    public ArrayList<Purchase> getPurchase() {
        return Purchase;
    }

    /**
     * No this. is needed here because the parameter purchase differs in case from the field
     * Purchase, so the left side names the field.
     */
    public void setPurchase(ArrayList<Purchase> purchase) {
        Purchase = purchase;
    }

    public ArrayList<Credit_Purchase> getCredit_purchase() {
        return credit_purchase;
    }

    public void setCredit_purchase(ArrayList<Credit_Purchase> credit_purchase) {
        this.credit_purchase = credit_purchase;
    }

    public ArrayList<Credit_Sale> getCredit_sale() {
        return credit_sale;
    }

    public void setCredit_sale(ArrayList<Credit_Sale> credit_sale) {
        this.credit_sale = credit_sale;
    }

    public String getExtra_cash() {
        return extra_cash;
    }

    public void setExtra_cash(String extra_cash) {
        this.extra_cash = extra_cash;
    }

    public String getProfit() {
        return profit;
    }

    public String getCredit_cash() {
        return credit_cash;
    }

    public void setCredit_cash(String credit_cash) {
        this.credit_cash = credit_cash;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * One element of the "purchase_summary" array. Its twelve string keys are matched one by one,
     * so a partial JSON object leaves the absent ones null.
     */
    public static class Purchase_summery
    {
        /**
         * credit, debit, balance and opening reuse names from the top level. Here they belong to
         * one summary element, not to the whole response.
         */
        @SerializedName("credit")
        private String credit;

        @SerializedName("debit")
        private String debit;

        @SerializedName("balance")
        private String balance;

        @SerializedName("opening")
        private String opening;

        /**
         * trade_amt, inward_amt, outward_amt and freight_amt are separate keys. None of them is
         * derived from the others here.
         */
        @SerializedName("trade_amt")
        private String trade_amt;

        @SerializedName("inward_amt")
        private String inward_amt;

        @SerializedName("outward_amt")
        private String outward_amt;

        @SerializedName("freight_amt")
        private String freight_amt;

        /**
         * positive and negative are kept as text. Nothing here ties one to the other or checks
         * their signs.
         */
        @SerializedName("positive")
        private String positive;

        @SerializedName("negative")
        private String negative;

        /**
         * Receipt and payment amounts are stored as sent. As with every field here, a missing key
         * means null, and Double.parseDouble(null) throws, so callers test before parsing.
         */
        @SerializedName("receipt_amt")
        private String receipt_amt;

        @SerializedName("payment_amt")
        private String payment_amt;

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDebit() {
            return debit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getOpening() {
            return opening;
        }

        public void setOpening(String opening) {
            this.opening = opening;
        }

        public String getTrade_amt() {
            return trade_amt;
        }

        public void setTrade_amt(String trade_amt) {
            this.trade_amt = trade_amt;
        }

        public String getOutward_amt() {
            return outward_amt;
        }

        public void setOutward_amt(String outward_amt) {
            this.outward_amt = outward_amt;
        }

        public String getReceipt_amt() {
            return receipt_amt;
        }

        public void setReceipt_amt(String receipt_amt) {
            this.receipt_amt = receipt_amt;
        }

        public String getPayment_amt() {
            return payment_amt;
        }

        public void setPayment_amt(String payment_amt) {
            this.payment_amt = payment_amt;
        }

        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public String getNegative() {
            return negative;
        }

        public void setNegative(String negative) {
            this.negative = negative;
        }

        public String getInward_amt() {
            return inward_amt;
        }

        public void setInward_amt(String inward_amt) {
            this.inward_amt = inward_amt;
        }

        public String getFreight_amt() {
            return freight_amt;
        }

        public void setFreight_amt(String freight_amt) {
            this.freight_amt = freight_amt;
        }
    }
    /**
     * One element of "material_rate_summary". All seven values are strings, including the id and
     * the date.
     */
    public static class Material_Rate
    {
        /**
         * The Java name keeps the key's II_ prefix exactly, which is why the getter is
         * getII_material_id.
         */
        @SerializedName("II_material_id")
        private String II_material_id;

        @SerializedName("material_name")
        private String material_name;

        /**
         * The date is kept as the server's text. No format is assumed here, so any parsing must
         * follow the server's format.
         */
        @SerializedName("inward_date")
        private String inward_date;

        /**
         * low and high are strings, so compareTo orders them by character, not by value.
         * "9".compareTo("10") is positive, which sorts "9" after "10". Convert both to numbers
         * before comparing them.
         */
        @SerializedName("low")
        private String low;

        @SerializedName("high")
        private String high;

        /**
         * inward_amt and freight_amt share key names with Purchase_summery. Gson matches keys
         * within each class, so each class reads its own copy.
         */
        @SerializedName("inward_amt")
        private String inward_amt;

        @SerializedName("freight_amt")
        private String freight_amt;

        public String getII_material_id() {
            return II_material_id;
        }

        public void setII_material_id(String II_material_id) {
            this.II_material_id = II_material_id;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        public String getInward_date() {
            return inward_date;
        }

        public void setInward_date(String inward_date) {
            this.inward_date = inward_date;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getInward_amt() {
            return inward_amt;
        }

        public void setInward_amt(String inward_amt) {
            this.inward_amt = inward_amt;
        }

        public String getFreight_amt() {
            return freight_amt;
        }

        public void setFreight_amt(String freight_amt) {
            this.freight_amt = freight_amt;
        }
    }

    /**
     * One element of "customer_sale", with nine string keys. It includes adj, which
     * trader_purchase and buyer_sale lack.
     */
    public static class customer_sale
    {
        @SerializedName("total")
        private String total;

        @SerializedName("total_adv")
        private String total_adv;

        @SerializedName("sez_fee")
        private String sez_fee;

        @SerializedName("storage_fee")
        private String storage_fee;

        @SerializedName("lavi")
        private String lavi;

        @SerializedName("freight")
        private String freight;

        @SerializedName("hamali")
        private String hamali;

        /**
         * The JSON key is spelled "commision", and the annotation must match it letter for letter.
         * Correcting the spelling in the annotation would leave this field null.
         */
        @SerializedName("commision")
        private String commision;

        @SerializedName("adj")
        private String adj;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Makes string conversion of a row show its total. For example, "" + row gives "1500" when
         * total is "1500". When total is null, concatenation shows "null".
         */
        @Override
        public String toString() {
            return getTotal();
        }

        public String getTotal_adv() {
            return total_adv;
        }

        public void setTotal_adv(String total_adv) {
            this.total_adv = total_adv;
        }

        public String getSez_fee() {
            return sez_fee;
        }

        public void setSez_fee(String sez_fee) {
            this.sez_fee = sez_fee;
        }

        public String getStorage_fee() {
            return storage_fee;
        }

        public void setStorage_fee(String storage_fee) {
            this.storage_fee = storage_fee;
        }

        public String getLavi() {
            return lavi;
        }

        public void setLavi(String lavi) {
            this.lavi = lavi;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getCommision() {
            return commision;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public String getHamali() {
            return hamali;
        }

        public void setHamali(String hamali) {
            this.hamali = hamali;
        }

        public String getAdj() {
            return adj;
        }

        public void setAdj(String adj) {
            this.adj = adj;
        }
    }

    /**
     * One element of "trader_purchase". It has the eight keys of customer_sale without adj, and no
     * toString override, so printing a row shows Object's default text.
     */
    public static class trader_purchase
    {
        @SerializedName("total")
        private String total;

        @SerializedName("total_adv")
        private String total_adv;

        @SerializedName("sez_fee")
        private String sez_fee;

        @SerializedName("storage_fee")
        private String storage_fee;

        @SerializedName("lavi")
        private String lavi;

        @SerializedName("freight")
        private String freight;

        @SerializedName("hamali")
        private String hamali;

        @SerializedName("commision")
        private String commision;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_adv() {
            return total_adv;
        }

        public void setTotal_adv(String total_adv) {
            this.total_adv = total_adv;
        }

        public String getSez_fee() {
            return sez_fee;
        }

        public void setSez_fee(String sez_fee) {
            this.sez_fee = sez_fee;
        }

        public String getStorage_fee() {
            return storage_fee;
        }

        public void setStorage_fee(String storage_fee) {
            this.storage_fee = storage_fee;
        }

        public String getLavi() {
            return lavi;
        }

        public void setLavi(String lavi) {
            this.lavi = lavi;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getCommision() {
            return commision;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public String getHamali() {
            return hamali;
        }

        public void setHamali(String hamali) {
            this.hamali = hamali;
        }
    }
    /**
     * One element of "farmer_purchase", with a different key set from the sale and trader rows. It
     * has porterage, bharai, weighing and total_expense instead of the fee keys; only total,
     * total_adv, freight and adj overlap.
     */
    public static class farmer_purchase
    {
        @SerializedName("total")
        private String total;

        @SerializedName("total_adv")
        private String total_adv;

        @SerializedName("porterage")
        private String porterage;

        @SerializedName("bharai")
        private String bharai;

        @SerializedName("weighing")
        private String weighing;

        @SerializedName("freight")
        private String freight;

        /**
         * total_expense is read as sent. It is not summed from porterage, bharai, weighing and
         * freight here.
         */
        @SerializedName("total_expense")
        private String total_expense;

        @SerializedName("adj")
        private String adj;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_adv() {
            return total_adv;
        }

        public void setTotal_adv(String total_adv) {
            this.total_adv = total_adv;
        }

        public String getPorterage() {
            return porterage;
        }

        public void setPorterage(String porterage) {
            this.porterage = porterage;
        }

        public String getBharai() {
            return bharai;
        }

        public void setBharai(String bharai) {
            this.bharai = bharai;
        }

        public String getWeighing() {
            return weighing;
        }

        public void setWeighing(String weighing) {
            this.weighing = weighing;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getTotal_expense() {
            return total_expense;
        }

        public void setTotal_expense(String total_expense) {
            this.total_expense = total_expense;
        }

        public String getAdj() {
            return adj;
        }

        public void setAdj(String adj) {
            this.adj = adj;
        }
    }
    /**
     * One element of "buyer_sale". It has the same eight keys as trader_purchase but is a separate
     * class, so a list of one cannot be passed to the other's setter.
     */
    public static class buyer_sale
    {
        @SerializedName("total")
        private String total;

        @SerializedName("total_adv")
        private String total_adv;

        @SerializedName("sez_fee")
        private String sez_fee;

        @SerializedName("storage_fee")
        private String storage_fee;

        @SerializedName("lavi")
        private String lavi;

        @SerializedName("freight")
        private String freight;

        @SerializedName("hamali")
        private String hamali;

        @SerializedName("commision")
        private String commision;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_adv() {
            return total_adv;
        }

        public void setTotal_adv(String total_adv) {
            this.total_adv = total_adv;
        }

        public String getSez_fee() {
            return sez_fee;
        }

        public void setSez_fee(String sez_fee) {
            this.sez_fee = sez_fee;
        }

        public String getStorage_fee() {
            return storage_fee;
        }

        public void setStorage_fee(String storage_fee) {
            this.storage_fee = storage_fee;
        }

        public String getLavi() {
            return lavi;
        }

        public void setLavi(String lavi) {
            this.lavi = lavi;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getCommision() {
            return commision;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public String getHamali() {
            return hamali;
        }

        public void setHamali(String hamali) {
            this.hamali = hamali;
        }
    }
    /**
     * One element of the "purchase" array. It has just two string keys, "x" and "y".
     */
    public static class Purchase
    {
        @SerializedName("x")
        private String x;

        @SerializedName("y")
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
    /**
     * Same two keys as Purchase, but its own type. Because of that, an ArrayList<Purchase> cannot
     * be passed to setCredit_purchase.
     */
    public static class Credit_Purchase
    {
        @SerializedName("x")
        private String x;

        @SerializedName("y")
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
    /**
     * Same x and y shape again, typed for the "credit_sale" list. Values from a JSON number arrive
     * as text, so 42 becomes "42".
     */
    public static class Credit_Sale
    {
        @SerializedName("x")
        private String x;

        @SerializedName("y")
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }

}

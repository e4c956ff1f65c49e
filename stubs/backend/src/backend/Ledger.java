/*
 * Answers the ledger requests of the backend: install maps each request name to a handler, and
 * Backend.answer calls that handler, under the backend's lock, with the query and form fields. The
 * handlers read and change the rows of the ledger_member, ledger_transaction, sale and related
 * tables in place, and return a map that the backend sends as JSON, most of them starting from
 * Backend.reply. Member balances are not kept in the tables: withBalance works them out on each
 * call from the opening balance and the credit_amt and debit_amt of the member's transactions. So
 * when editSale rewrites a sale's transaction, or deleteSale removes it, later balance and
 * bank-statement requests show the change.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The ledger classes' endpoints of the backend replacement: shops, members, their transactions, sales, banks. */
final class Ledger {

    /** Rows per page of get_member_transaction. */
    static final int PAGE_SIZE = 5;

    private Ledger() {
    }

    static void install(Backend backend) {
        backend.register("client_verification", Ledger::clientVerification);
        backend.register("get_farmer", (b, p) -> members(b, "1"));
        backend.register("get_transporter", (b, p) -> members(b, "2"));
        backend.register("get_trader", (b, p) -> members(b, "3"));
        backend.register("get_bank", (b, p) -> members(b, "4"));
        backend.register("get_expenses_member", (b, p) -> members(b, "5"));
        backend.register("add_member", Ledger::addMember);
        backend.register("edit_member", Ledger::editMember);
        backend.register("delete_member", Ledger::deleteMember);
        backend.register("get_member_transaction", Ledger::memberTransactions);
        backend.register("get_member_transaction_details", Ledger::transactionDetails);
        backend.register("sms_payment_reminder", Ledger::paymentReminder);
        backend.register("get_sale_details", (b, p) -> details(b, "sale", "outward_id", p));
        backend.register("get_purchase_details", (b, p) -> details(b, "purchase", "inward_id", p));
        backend.register("get_trade_details", (b, p) -> details(b, "trade", "trade_id", p));
        backend.register("edit_sale", Ledger::editSale);
        backend.register("delete_sale", Ledger::deleteSale);
        backend.register("get_bank_transaction", Ledger::bankTransactions);
    }

    /** The shop a code names, with this server's own address as the URL the ledger calls. */
    static Object clientVerification(Backend backend, Map<String, String> params) {
        Map<String, Object> client = Shop.find(backend.table("client"), "client_code", params.get("client_code"));
        if (client == null || !client.get("client_type").equals(params.get("client_type"))) {
            return Backend.reply(false, "Invalid Shop Code");
        }
        Map<String, Object> row = new LinkedHashMap<>(client);
        row.put("URL", "http://127.0.0.1:" + backend.port() + "/");
        Map<String, Object> reply = Backend.reply(true, "Shop verified");
        reply.put("data", List.of(row));
        return reply;
    }

    static double amount(Object value) {
        return value == null || value.equals("-") || value.equals("") ? 0 : Double.parseDouble(value.toString());
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A member with its credit, received and balance amounts summed from its transactions. */
    static Map<String, Object> withBalance(Backend backend, Map<String, Object> member) {
        double credit = 0;
        double receive = 0;
        for (Map<String, Object> t : Shop.where(backend.table("ledger_transaction"), "member_id", member.get("member_id"))) {
            credit += amount(t.get("credit_amt"));
            receive += amount(t.get("debit_amt"));
        }
        double opening = amount(member.get("member_opening_balance"));
        Map<String, Object> row = new LinkedHashMap<>(member);
        row.put("member_credit_amt", money(credit));
        row.put("member_receive_amt", money(receive));
        // a trader's opening balance is what the trader owes
        row.put("member_balance_amt", money(("3".equals(member.get("member_type")) ? -opening : opening) + credit - receive));
        return row;
    }

    static Object members(Backend backend, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> member : Shop.where(backend.table("ledger_member"), "member_type", type)) {
            rows.add(withBalance(backend, member));
        }
        rows.sort((a, b) -> a.get("member_name").toString().compareToIgnoreCase(b.get("member_name").toString()));
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", rows);
        return reply;
    }

    static Object addMember(Backend backend, Map<String, String> params) {
        String name = params.getOrDefault("member_name", "").trim();
        if (name.isEmpty()) {
            return Backend.reply(false, "Enter the member's name");
        }
        List<Map<String, Object>> members = backend.table("ledger_member");
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("member_id", Shop.nextId(members, "member_id"));
        member.put("member_type", params.get("member_type"));
        member.put("member_name", name);
        member.put("member_mobile_number", params.getOrDefault("member_mobile_number", ""));
        member.put("member_opening_balance", params.getOrDefault("member_opening_balance", "0.00"));
        member.put("member_freight_rate", params.getOrDefault("member_freight_rate", "0.00"));
        members.add(member);
        return Backend.reply(true, "Member added successfully");
    }

    /** Changes the fields the request sends, and only those. */
    static Object editMember(Backend backend, Map<String, String> params) {
        Map<String, Object> member = Shop.find(backend.table("ledger_member"), "member_id", params.get("member_id"));
        if (member == null) {
            return Backend.reply(false, "Member not found");
        }
        for (String field : List.of("member_name", "member_mobile_number", "member_opening_balance", "member_freight_rate")) {
            if (params.containsKey(field)) {
                member.put(field, params.get(field));
            }
        }
        return Backend.reply(true, "Member updated successfully");
    }

    static Object deleteMember(Backend backend, Map<String, String> params) {
        Map<String, Object> member = Shop.find(backend.table("ledger_member"), "member_id", params.get("member_id"));
        if (member == null) {
            return Backend.reply(false, "Member not found");
        }
        backend.table("ledger_member").remove(member);
        backend.table("ledger_transaction").removeAll(Shop.where(backend.table("ledger_transaction"), "member_id", member.get("member_id")));
        return Backend.reply(true, "Member deleted successfully");
    }

    /** One page of a member's transactions, newest first. */
    static Object memberTransactions(Backend backend, Map<String, String> params) {
        List<Map<String, Object>> rows = Shop.where(backend.table("ledger_transaction"), "member_id", params.get("member_id"));
        rows.sort((a, b) -> b.get("date").toString().compareTo(a.get("date").toString()));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int from = Math.min((page - 1) * PAGE_SIZE, rows.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("page", page);
        reply.put("total_pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.put("users", rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
        return reply;
    }

    /** A cash (type 3.x) or bank (5.x) payment row of a member, as the details dialog shows it. */
    static Object transactionDetails(Backend backend, Map<String, String> params) {
        for (Map<String, Object> t : Shop.where(backend.table("ledger_transaction"), "id", params.get("transaction_id"))) {
            if (t.get("type").equals(params.get("type"))) {
                Map<String, Object> member = Shop.find(backend.table("ledger_member"), "member_id", t.get("member_id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("number", t.get("id"));
                row.put("date", t.get("date"));
                row.put("member_name", member.get("member_name"));
                row.put("transaction_mode", t.get("type").toString().startsWith("3") ? "Cash" : "Bank");
                row.put("amount", money(amount(t.get("credit_amt")) + amount(t.get("debit_amt"))));
                row.put("narration", t.get("description"));
                Map<String, Object> reply = Backend.reply(true, "Success");
                reply.put("Data", List.of(row));
                return reply;
            }
        }
        return Backend.reply(false, "No record found");
    }

    /** Sends the member an SMS with the balance due; the sent messages are kept in "sms". */
    static Object paymentReminder(Backend backend, Map<String, String> params) {
        Map<String, Object> member = Shop.find(backend.table("ledger_member"), "member_id", params.get("member_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (member == null || member.get("member_mobile_number").toString().length() != 10) {
            reply.put("status", "False");
            reply.put("result", "Mobile number not available");
            return reply;
        }
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", member.get("member_mobile_number"));
        sms.put("message", "Dear " + member.get("member_name") + ", your balance is Rs. "
                + withBalance(backend, member).get("member_balance_amt"));
        backend.table("sms").add(sms);
        reply.put("status", "True");
        reply.put("result", "Payment reminder sent");
        return reply;
    }

    /** A sale, purchase or trade ("data") with its items ("item_data"). */
    static Object details(Backend backend, String table, String key, Map<String, String> params) {
        Map<String, Object> header = Shop.find(backend.table(table), key, params.get(key));
        if (header == null) {
            return Backend.reply(false, "No record found");
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", List.of(header));
        reply.put("item_data", Shop.where(backend.table(table + "_item"), key, header.get(key)));
        return reply;
    }

    /** New hamali and freight for a sale; its net amount, and the member's transaction for it, change by the difference. */
    static Object editSale(Backend backend, Map<String, String> params) {
        Map<String, Object> sale = Shop.find(backend.table("sale"), "outward_id", params.get("outward_id"));
        if (sale == null) {
            return Backend.reply(false, "No record found");
        }
        double hamali = amount(params.get("hamali"));
        double freight = amount(params.get("freight"));
        double net = amount(sale.get("outward_net_amt")) - amount(sale.get("outward_hamali")) - amount(sale.get("outward_freight"));
        sale.put("outward_hamali", money(hamali));
        sale.put("outward_freight", money(freight));
        sale.put("outward_net_amt", money(net + hamali + freight));
        for (Map<String, Object> t : backend.table("ledger_transaction")) {
            if (ofSale(t, sale)) {
                t.replaceAll((k, v) -> k.endsWith("_amt") && !"-".equals(v) ? sale.get("outward_net_amt") : v);
            }
        }
        return Backend.reply(true, "Sale updated successfully");
    }

    /** Whether a member's transaction is the one a sale made (type 4 for a cash sale, 10 for a credit one). */
    static boolean ofSale(Map<String, Object> transaction, Map<String, Object> sale) {
        return sale.get("outward_id").equals(transaction.get("id")) && List.of("4", "10").contains(transaction.get("type"));
    }

    /** Removes a sale, its items and the member's transaction for it. */
    static Object deleteSale(Backend backend, Map<String, String> params) {
        Map<String, Object> sale = Shop.find(backend.table("sale"), "outward_id", params.get("outward_id"));
        if (sale == null) {
            return Backend.reply(false, "No record found");
        }
        backend.table("sale").remove(sale);
        backend.table("sale_item").removeAll(Shop.where(backend.table("sale_item"), "outward_id", sale.get("outward_id")));
        backend.table("ledger_transaction").removeIf(t -> ofSale(t, sale));
        return Backend.reply(true, "Sale deleted successfully");
    }

    /** A bank's transactions between two dates (yyyy-MM-dd, both included), with the running balance. */
    static Object bankTransactions(Backend backend, Map<String, String> params) {
        Map<String, Object> bank = Shop.find(backend.table("ledger_member"), "member_id", params.get("member_id"));
        if (bank == null || !"4".equals(bank.get("member_type"))) {
            return Backend.reply(false, "Bank not found");
        }
        List<Map<String, Object>> all = Shop.where(backend.table("ledger_transaction"), "member_id", bank.get("member_id"));
        all.sort((a, b) -> a.get("date").toString().compareTo(b.get("date").toString()));
        String from = params.get("from_date");
        String to = params.get("to_date");
        double balance = amount(bank.get("member_opening_balance"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : all) {
            String date = t.get("date").toString();
            if (date.compareTo(to) > 0) {
                break;
            }
            balance += amount(t.get("credit_amt")) - amount(t.get("debit_amt"));
            if (date.compareTo(from) >= 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", date);
                row.put("type", t.get("type"));
                row.put("description", t.get("description"));
                row.put("credit", money(amount(t.get("credit_amt"))));
                row.put("debit", money(amount(t.get("debit_amt"))));
                row.put("balance", money(balance));
                rows.add(row);
            }
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", rows);
        return reply;
    }
}

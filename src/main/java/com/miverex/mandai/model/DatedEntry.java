package com.miverex.mandai.model;

import shared.text.builder.outline.CartUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loosely typed entry whose fields are all strings. The date field is the date source for
 * toString.
 */
public class DatedEntry {
    private String heading;
    private String summary;
    private String detail;
    private String extra;
    private String rating;
    private String comment;
    private String source;
    private String target;
    private String code;
    private String subject;
    private String categoryId;
    private String categoryName;
    private String status;
    private String location;
    private String ownerName;
    private String title;
    private String owner;
    private String priority;
    private String entryType;
    private String date;
    private String notes;
    private String reference;
    private String tag;
    private String score;
    private String rank;

    public DatedEntry() {
    }

    public void setHeading(String str) {
        this.heading = str;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public void setRating(String str) {
        this.rating = str;
    }

    public void setComment(String str) {
        this.comment = str;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setTarget(String str) {
        this.target = str;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setSubject(String str) {
        this.subject = str;
    }

    public void setCategoryId(String str) {
        this.categoryId = str;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setOwnerName(String str) {
        this.ownerName = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setOwner(String str) {
        this.owner = str;
    }

    public void setPriority(String str) {
        this.priority = str;
    }

    public void setEntryType(String str) {
        this.entryType = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setReference(String str) {
        this.reference = str;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void setScore(String str) {
        this.score = str;
    }

    public void setRank(String str) {
        this.rank = str;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getRating() {
        return this.rating;
    }

    public String getComment() {
        return this.comment;
    }

    public String getSource() {
        return this.source;
    }

    public String getTarget() {
        return this.target;
    }

    public String getCode() {
        return this.code;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getLocation() {
        return this.location;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getEntryType() {
        return this.entryType;
    }

    public String getDate() {
        return this.date;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getReference() {
        return this.reference;
    }

    public String getTag() {
        return this.tag;
    }

    public String getScore() {
        return this.score;
    }

    public String getRank() {
        return this.rank;
    }

    // Order-line names read by OrderListAdapter; they return the fields OrdersResponseListener fills.
    public String getImage() {
        return this.heading;
    }

    public String getEnglishName() {
        return this.summary;
    }

    public String getMarathiName() {
        return this.detail;
    }

    public String getWeight() {
        return this.extra;
    }

    public String getUnit() {
        return this.tag;
    }

    public String getRate() {
        return this.source;
    }

    public String getQuantity() {
        return this.comment;
    }

    public String getFinalAmount() {
        return this.target;
    }

    /** UO_status; OrderAdapter reads it through getEntryType. */
    public void setOrderStatus(String str) {
        this.entryType = str;
    }

    /** UO_delivery_charges; OrderAdapter reads it through getCategoryId. */
    public void setDeliveryCharge(String str) {
        this.categoryId = str;
    }

    /**
     * With a non-empty date that parses, returns the date and title on two lines. Otherwise returns
     * the title alone.
     */
    @Override
    public String toString() {
        // A date in yyyy-MM-dd form is re-rendered as dd-MMM-yyyy, so the month appears as a
        // short name rather than a number. Both formatters use the default locale, which sets the
        // month-name language. They are created on every call because SimpleDateFormat is not
        // thread-safe.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
        String str2 = this.date;
        // Only a null or empty date skips date formatting. A non-empty date is always passed to the
        // parser.
        if (str2 != null && !"".equals(str2)) {
            Date date = null;
            try {
                date = simpleDateFormat.parse(str2);
            } catch (ParseException exception) {
                exception.printStackTrace();
                return this.title;
            }
            // The formatted date comes first, then a newline, five spaces and '#', then the
            // title. A null title is appended as the text "null".
            return CartUtils.concat(simpleDateFormat2.format(date), "\n     #").append(this.title).toString();
        }
        return this.title;
    }
}

package com.miverex.mandai.model;

/**
 * One product category from the check_key reply; lists of these are stored as JSON in the
 * preferences, so the field names stay as they are.
 */
public class CategoryItem {
    private String categoryId;
    private String categoryName;
    private String categoryImage;

    public String getId() {
        return categoryId;
    }

    public String getName() {
        return categoryName;
    }

    public String getImage() {
        return categoryImage;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}

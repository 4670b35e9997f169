/*
 * Holds a pair of Category values given to the constructor. Each can be read and replaced on its
 * own, and neither is checked for null, so a pair may carry only one category.
 */
package com.briravel.m2m.model;

public class TwoCategories {

    private Category mCategoryOne;
    private Category mCategoryTwo;

    public TwoCategories(Category categoryOne, Category categoryTwo) {
        mCategoryOne = categoryOne;
        mCategoryTwo = categoryTwo;
    }

    public Category getCategoryOne() {
        return mCategoryOne;
    }

    public void setCategoryOne(Category categoryOne) {
        mCategoryOne = categoryOne;
    }

    public Category getCategoryTwo() {
        return mCategoryTwo;
    }

    public void setCategoryTwo(Category catehoryTwo) {
        mCategoryTwo = catehoryTwo;
    }

}

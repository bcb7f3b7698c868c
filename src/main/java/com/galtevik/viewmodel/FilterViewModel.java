/*
 * Loads the subcategories of a category through StoreApi into categories. It also keeps
 * selectedIds, a list of chosen ids that starts empty.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Category;
import com.galtevik.network.apis.StoreApi;
import com.galtevik.network.request.CategoryRequest;

import d0.a.o;

import java.util.ArrayList;
import java.util.List;

public final class FilterViewModel extends BaseViewModel {
    public final r<List<Category>> categories = new r<>();
    public final StoreApi storeApi;
    /**
     * Not final, so callers can replace the whole list as well as edit it.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public FilterViewModel(StoreApi storeApi2) {
        this.storeApi = storeApi2;
    }

    /**
     * Sends categoryId unchanged; the response status decides whether categories or the error
     * message receives the result, and both callbacks pass FALSE to the loading holder.
     */
    public final void loadSubCategories(int categoryId) {
        o<CategoryRequest> single = storeApi.getSubCategoryOfCategories(categoryId).a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a<CategoryRequest> observer = new d0.a.v.a<CategoryRequest>() {
            @Override
            public void a(CategoryRequest request) {
                getLoading().j(Boolean.FALSE);
                if (request.getStatus()) {
                    categories.j(request.getCategory());
                } else {
                    getErrorMessage().j(request.getMessage());
                }
            }

            @Override
            public void b(Throwable error) {
                getLoading().j(Boolean.FALSE);
                handleError(error);
            }
        };
        single.c(observer);
        // The observer is registered in disposables only after it has been attached to the
        // request.
        disposables.c(observer);
    }
}

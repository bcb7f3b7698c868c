/*
 * Opens CompanyActivity from the owning fragment to search by the product's company name, passing
 * selectionType 2 in the same extras bundle.
 */
package com.galtevik.view.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.galtevik.common.model.Product;
import com.galtevik.view.CompanyActivity;

public final class CompanySearchListener implements View.OnClickListener {
	public final Product product;
	public final ProductDetailsFragment fragment;

	public CompanySearchListener(Product product, ProductDetailsFragment fragment) {
		super();
		this.product = product;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(@Nullable View view) {
		Bundle bundle = new Bundle();
		bundle.putString("searchQuery", this.product.getCompanyName());
		bundle.putInt("selectionType", 2);

		// requireActivity throws IllegalStateException if the fragment has been detached when the
		// click arrives.
		fragment.startActivity(new Intent(fragment.requireActivity(), CompanyActivity.class).putExtras(bundle));
	}
}

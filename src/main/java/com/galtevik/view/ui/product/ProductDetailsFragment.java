/*
 * Shows the description and company name of the product held in an activity-scoped
 * ProductViewModel. onCreateView fetches the model, each onResume reads its current product and
 * attaches a CompanySearchListener to the company name, and onStop removes that listener.
 */
package com.galtevik.view.ui.product;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtevik.common.model.Product;
import com.galtevik.elezaby.R;
import com.galtevik.viewmodel.ProductViewModel;

public final class ProductDetailsFragment extends Fragment {
	public ProductViewModel viewModel;

	public View rootView;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_product_details, container, false);

		// Scoping the model to the activity lets this fragment read the currentProduct set
		// elsewhere in the same activity.
		ViewModel androidXViewModel = (new ViewModelProvider(requireActivity())).get(ProductViewModel.class);

		this.viewModel = (ProductViewModel) androidXViewModel;

		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		Product product = this.viewModel.currentProduct;

		// With no current product, the views keep their inflated text and no company listener is
		// attached.
		if (product != null) {
			TextView description = rootView.findViewById(R.id.description);
			description.setText(product.getDescription());

			TextView companyName = rootView.findViewById(R.id.company_name);
			companyName.setText(product.getCompanyName());

			((TextView) rootView.findViewById(R.id.company_name)).setOnClickListener(new CompanySearchListener(product, this));
		}
	}

	@Override
	public void onStop() {
		// Clears the listener set in onResume, so the view no longer references the product and
		// this fragment while stopped, and a fresh listener is attached on the next resume.
		super.onStop();
		((TextView) rootView.findViewById(R.id.company_name)).setOnClickListener(null);
	}
}

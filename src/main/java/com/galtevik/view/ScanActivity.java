/*
 * Runs a full-screen barcode scanner. The camera is started on a handler thread on resume and
 * released on pause. Each decoded result is sent to HomeViewModel.searchByBarcode, and the
 * products LiveData then drives the outcome. Loading toggles a spinner, an error shows a dialog,
 * and success either opens ProductActivity with the first match as JSON and logs an analytics
 * event, or shows an unavailable toast. Both success paths close the scanner, and error messages
 * from the view model are shown once and then reset.
 */
package com.galtevik.view;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtevik.common.model.Product;
import com.galtevik.elezaby.R;
import com.galtevik.network.CommonStates;
import com.galtevik.network.CommonStatus;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.viewmodel.HomeViewModel;
import com.google.gson.Gson;

import core.app.ui.base.AddressActivityCallback;
import core.app.ui.base.BaseViewModel;
import core.app.ui.util.DialogUtils;

import java.util.Collection;
import java.util.List;

import unnamed.DialogClickListener;

public final class ScanActivity extends AddressActivityCallback implements h0.a.a.b.c.b {
    public h0.a.a.b.c scannerView;
    public HomeViewModel homeViewModel;

    @Override
    public void j(h0.a.a.b.b result) {
        if (result != null){
            homeViewModel.searchByBarcode(result.a);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause
        h0.a.a.a.a scanner = this.scannerView;
        // Runs only while a camera is held. It clears the preview's f and l references, releases
        // the camera and nulls scanner.f, so a second pause skips this block.
        if (scanner.f != null) {
            scanner.g.e();
            h0.a.a.a.d preview = scanner.g;
            preview.f = null;
            preview.l = null;
            scanner.f.a.release();
            scanner.f = null;
        }
        HandlerThread cameraThread = scanner.j;
        // Quitting and nulling the thread makes the next onResume create a new one.
        if (cameraThread != null) {
            cameraThread.quit();
            scanner.j = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // Start camera on resume, preferring the first back-facing camera, else the last one found
        h0.a.a.a.a scanner = this.scannerView;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        // With cameras [front, back], index 0 sets cameraId 0 and index 1 sets 1 and stops. With
        // only [front] the result is 0, and with no cameras it stays -1.
        for (int index = 0; index < numberOfCameras; index++) {
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = index;
                break;
            }
            cameraId = index;
        }
        // An existing thread is reused; the camera id is posted to run on that thread's looper
        // rather than on the main thread.
        if (scanner.j == null) {
            scanner.j = new h0.a.a.a.c(scanner);
        }
        h0.a.a.a.c cameraThread = scanner.j;
        new Handler(cameraThread.getLooper()).post(new h0.a.a.a.b(cameraThread, cameraId));
    }

    @Override
    public void onCreate(Bundle localBundle) {
        super.onCreate(localBundle);
        // The scanner view is built in code and is itself the whole content view.
        scannerView = new h0.a.a.b.c(this);
        setContentView(scannerView);
        scannerView.setAutoFocus(true);

        scannerView.setAspectTolerance(0.5f);
        ViewModel model = (new ViewModelProvider(this)).get(HomeViewModel.class);
         homeViewModel = (HomeViewModel) model;
        homeViewModel.getProducts().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                IViewState state = (IViewState) value;
                CommonStates currentState = state.whichState();
                // Each state the observer receives is one of error, loading or success; any other
                // state leaves the screen unchanged.
                if (currentState == CommonStatus.ERROR) {
                    ScanActivity.this.setLoading(false);
                    View dialogView = LayoutInflater.from(ScanActivity.this).inflate(R.layout.pop_error, null, false);
                    DialogUtils.showDialog(ScanActivity.this, dialogView, new DialogClickListener(0, this), new DialogClickListener(1, this), true);
                } else if (currentState == CommonStatus.LOADING) {
                    ScanActivity.this.setLoading(true);
                } else if (currentState == CommonStatus.SUCCESS) {
                    ScanActivity.this.setLoading(false);
                    ResponseWrapper wrapper = (ResponseWrapper)state.fetchData();
                    Collection products;
                    // A null wrapper, null data or an empty list all count as no match and lead to
                    // the product_unavailable toast.
                    if (wrapper != null && (products = (List) wrapper.getData()) != null && !products.isEmpty()) {
                        Intent productIntent = new Intent(ScanActivity.this, ProductActivity.class);
                        Gson gson = ScanActivity.this.getGson();
                        Object fetched = state.fetchData();
                        fetched = ((ResponseWrapper)fetched).getData();
                        // Only the first product of the list is serialized with Gson and passed
                        // under the "product" extra.
                        ScanActivity.this.startActivity(productIntent.putExtra("product", gson.toJson(((List)fetched).get(0))));
                        fetched = state.fetchData();
                        Product product = (Product)((List)((ResponseWrapper)fetched).getData()).get(0);
                        String productId = String.valueOf(product.getId());
                        String productName = product.getName();
                        // A missing name is replaced by an empty string so the event bundle always
                        // holds a product_name string.
                        if (productName == null) {
                            productName = "";
                        }

                        // Report the scanned product as an analytics event
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", productId);
                        bundle.putString("product_name", productName);
                        e.e.h0.m.b(ScanActivity.this).a.e("SCAN_BARCODE_EVENT", bundle);
                    } else {
                        c0.a.a.a.e(ScanActivity.this, R.string.product_unavailable, 0).show();
                    }

                    // Reached on every success, matched or not, so one scan ends the screen.
                    ScanActivity.this.finish();
                }
            }
        });
        BaseViewModel baseViewModel = homeViewModel;
        baseViewModel.getErrorMessage().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                String it = (String) value;
                // Empty messages are skipped. After showing, the value is reset to "", so
                // re-observing the LiveData, which replays its last value, doesn't show it again;
                // the reset itself reaches this check as an empty string.
                if (!(it.length() == 0)) {
                    c0.a.a.a.d(ScanActivity.this, it, 0, true).show();
                    BaseViewModel viewModel = ScanActivity.this.homeViewModel;
                    viewModel.getErrorMessage().setValue("");
                }

            }
        });
    }
}

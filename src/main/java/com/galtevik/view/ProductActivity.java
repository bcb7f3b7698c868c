/*
 * Builds the product screen for one product. On creation it parses a product argument from the
 * launching intent's deep-link path. It then sets up an up-enabled toolbar, a two-tab pager of
 * overview and details pages that can't be swiped, and a bottom cart bar. The cart bar follows the
 * view model's cart items and cart total. Click handling for the scan button and cart bar goes
 * through ProductClickListener, and views are looked up once and memoized in a per-activity id
 * cache.
 */
package com.galtevik.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.galtevik.elezaby.R;
import com.galtevik.viewmodel.ProductViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import core.app.product.ProductArg;
import core.app.product.adapter.SectionsPagerAdapter;
import core.app.ui.base.AddressActivityCallback;
import core.app.ui.base.BaseViewModel;
import core.app.ui.util.PageTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ProductActivity extends AddressActivityCallback {

    public static final int defaultPosition = 0;
    /**
     * Tab labels indexed by pager position in onConfigureTab, so position 0 shows overview and 1
     * shows details; a page at position 2 or beyond would throw ArrayIndexOutOfBoundsException.
     */
    public final Integer[] tabTitles = new Integer[]{R.string.overview, R.string.details};
    public ProductArg productArg;
    public SectionsPagerAdapter sectionsPagerAdapter;
    public ProductViewModel viewModel;
    /**
     * Maps view ids to found views; it is created lazily on the first getCachedView call.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_product);
        // Stores productArg from the current intent before the pager and its pages are set up;
        // getProductArg returns whatever the most recent parse stored.
        this.parseProductArg();
        // The provider is scoped to this activity, so the same ProductViewModel instance survives
        // configuration changes.
        ViewModel model = (new ViewModelProvider(this)).get(ProductViewModel.class);
        this.viewModel = (ProductViewModel)model;
        new Fade(Fade.OUT).setDuration(800L);

        Fade enterExplode = new Fade(Fade.IN);
        enterExplode.setDuration(800L);
        Window window = this.getWindow();
        window.setEnterTransition(enterExplode);
        Fade exitFade = new Fade(Fade.IN);
        exitFade.setDuration(800L);
        window = this.getWindow();
        window.setExitTransition(exitFade);
        // The toolbar must be installed first, otherwise getSupportActionBar returns null and the
        // three up-button settings below are skipped.
        this.setSupportActionBar((Toolbar)this.getCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Lifecycle lifecycle = this.getLifecycle();
        this.sectionsPagerAdapter = new SectionsPagerAdapter(fragmentManager, lifecycle);
        ViewPager2 viewPager = (ViewPager2) this.getCachedView(R.id.frame_pager);
        viewPager.setAdapter(this.sectionsPagerAdapter);
        ((ViewPager2)this.getCachedView(R.id.frame_pager)).setPageTransformer(new PageTransformer());
        viewPager = (ViewPager2)this.getCachedView(R.id.frame_pager);
        // With swiping disabled the visible page changes only through tab taps relayed by the
        // mediator.
        viewPager.setUserInputEnabled(false);
        View tabs = this.findViewById(R.id.tabs);
        new TabLayoutMediator((TabLayout)tabs, (ViewPager2)this.getCachedView(R.id.frame_pager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, final int position) {
                tab.setText(getString(tabTitles[position]));
            }
        }).attach();
        ImageView scanButton = (ImageView)this.getCachedView(R.id.scan_btn);
        // Index 0 makes the listener open the scanner; index 1 below makes it open the cart.
        scanButton.setOnClickListener(new ProductClickListener(0, this));

        View cartBottom = this.getCachedView(R.id.cart_bottom);
        cartBottom.setOnClickListener(new ProductClickListener(1, this));
        BaseViewModel baseViewModel = this.viewModel;
        // The cart map's size is its number of distinct keys. A non-empty map shows the bar with
        // that count, and an empty map hides it; the delayed transition on the root layout
        // animates the visibility change.
        baseViewModel.getCartItems().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                HashMap cartItems = (HashMap) value;
                TransitionManager.beginDelayedTransition((ConstraintLayout)ProductActivity.this.getCachedView(R.id.my_root_view));
                if (cartItems.size() > 0) {
                    View cartView = ProductActivity.this.getCachedView(R.id.cart_bottom);
                    cartView.setVisibility(View.VISIBLE);

                    TextView textView = (TextView)ProductActivity.this.getCachedView(R.id.bottom_counter);
                    textView.setText(String.valueOf(cartItems.size()));
                    textView = (TextView)ProductActivity.this.getCachedView(R.id.bottom_total);
                    // Scales from 0 to full size around the view's own centre (pivot type 1 is
                    // relative to self, at 0.5 on each axis), overshooting slightly over 500 ms.
                    ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(500L);
                    animation.setInterpolator(new OvershootInterpolator());
                    textView.setAnimation(animation);
                } else {
                    View cartView = ProductActivity.this.getCachedView(R.id.cart_bottom);
                    cartView.setVisibility(View.GONE);
                }

            }
        });
        baseViewModel = this.viewModel;
        // The total is shown with two decimals only when it has at least one cent of fraction. For
        // example 12.345 gives 0.345, which is 34.5 cents and intValue 34, so it is truncated to
        // 12.34 and shows "12.34". 12.0 gives 0 and shows "12". 12.004 gives 0.4 cents, intValue
        // 0, and shows "12". A null total shows "0.00"; String.format uses the default locale for
        // the decimal separator.
        baseViewModel.getCartTotal().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Double total = (Double) value;
                TextView totalView = (TextView)ProductActivity.this.getCachedView(R.id.bottom_total);
                String formatted;
                if (total != null) {
                    double result = total;

                    // Show two decimals only when the total has a fractional part
                    if (new BigDecimal(String.valueOf(result)).remainder(BigDecimal.ONE).movePointRight(2).intValue() > 0) {
                        // String.valueOf keeps the short decimal form of the double, so BigDecimal
                        // doesn't see its full binary expansion; RoundingMode.DOWN truncates
                        // rather than rounds.
                        result = new BigDecimal(String.valueOf(result)).setScale(2, RoundingMode.DOWN).doubleValue();
                        formatted = String.format("%.2f", Arrays.copyOf(new Object[]{result}, 1));
                    } else {
                        formatted = String.format("%.0f", Arrays.copyOf(new Object[]{result}, 1));
                    }
                } else {
                    formatted = String.format("%.2f", Arrays.copyOf(new Object[]{0.0}, 1));
                }

                totalView.setText(ProductActivity.this.getString(R.string.le, new Object[]{formatted}));
            }
        });

    }

    @Override
    public void onResume()  {
        super.onResume();
        // The "id" extra, or null when there is no intent, is the single format argument for the
        // log call.
        Object[] args = new Object[1];
        Intent intent = this.getIntent();
        args[0] = intent != null ? intent.getStringExtra("id") : null;
        o0.a.a.d.g("id of product on resume %S", args);
    }

    @Override
    public void onBackPressed() {
        // When other activities sit below this one, back behaves normally. When this is the only
        // activity in its task, back starts HomeActivity in a fresh task that replaces the current
        // one, instead of leaving the app.
        if (!isTaskRoot()){
            super.onBackPressed();
        } else {
            Intent mainIntent = new Intent(this, HomeActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which parseProductArg reads; the
        // activity then finishes and is started again with that same intent.
        this.setIntent(intent);
        this.parseProductArg();
       finish();
       startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed so it gets the same task-root handling;
        // true is returned for every item.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss. A null result is
     * stored too, but because a null lookup counts as a miss, that id is searched again on the
     * next call.
     */
    public View getCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this._$_findViewCache.put(i, view);
        }

        return view;
    }

    public final ProductArg getProductArg() {
        return this.productArg;
    }

    public final void parseProductArg() {
        // Default argument with product id -1, kept when the intent has no data, when the path has
        // other than 3 or 4 segments, or when the id isn't numeric.
        productArg = new ProductArg(-1, null, null, 6);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            List pathSegments = data.getPathSegments();
            if (pathSegments != null) {
                // Deep links carry the product id in the second path segment
                try {
                // For a path a/123/b there are 3 segments, so id 123 and "b" go into the
                // three-value constructor. For a/123/b/c there are 4 segments, so id 123 is passed
                // with "c" before "b".
                switch(pathSegments.size()) {
                    case 3:
                        this.productArg = new ProductArg(Integer.parseInt((String)pathSegments.get(1)), (String)null, (String)pathSegments.get(2), 2);
                        break;
                    case 4:
                        int productId = Integer.parseInt((String)pathSegments.get(1));
                        String thirdSegment = (String)pathSegments.get(2);
                        String fourthSegment = (String)pathSegments.get(3);
                        this.productArg = new ProductArg(productId, fourthSegment, thirdSegment);
                        break;
                }
                } catch (NumberFormatException e) {
                    // A non-numeric id keeps the -1 fallback.
                }
            }
        }

    }
}

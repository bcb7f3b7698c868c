/*
 * Runs the screen that creates a new delivery address or edits an existing one. onCreate reads an
 * optional "address" extra, which switches the screen to edit mode. In edit mode it prefills the
 * inputs, turns the saved coordinates into a button label, and preselects the city, area and
 * region once the cities arrive. The three choices live in LocationsViewModel.locationResult,
 * selectedLocation and locationChoice. LocationObserver mirrors them into labels, onClick opens
 * one shared picker per level, and getLocation opens MapActivity, whose result sets
 * selectedLatLng. saveOrUpdateAddress validates the form, fills addressParams and sends an add or
 * an update request, and ResultObserver returns those params when the request succeeds.
 */
package com.galtevik.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galtevik.common.model.Address;
import com.galtevik.common.model.Area;
import com.galtevik.common.model.City;
import com.galtevik.common.model.Location;
import com.galtevik.common.model.Region;
import com.galtevik.elezaby.R;
import com.galtevik.network.request.AddressRequest;
import com.galtevik.viewmodel.AddressViewModel;
import com.galtevik.viewmodel.LocationsViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import core.app.base.arch.AddressActivityCallback;
import core.app.observer.AddAddressObserver;
import core.app.observer.UpdateAddressObserver;
import core.app.ui.common.picker.LocationPickerFragment;

import d0.a.o;

import f0.u.e_2;

import kotlin.Lazy;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class AddNewAddressActivity extends AddressActivityCallback
        implements View.OnClickListener {

    /**
     * Set in onCreate; supplies the loading, success and error LiveData that the observers watch,
     * and the repository that saveOrUpdateAddress calls.
     */
    public AddressViewModel addressViewModel;
    /**
     * Address being edited, read from the intent; null means a new address, which decides the
     * title, the prefill, the preselection and whether saving adds or updates.
     */
    public Address address;
    /**
     * Comes either from the edited address's saved coordinates or from the map result;
     * saveOrUpdateAddress sends it as latitude and longitude, and getLocation uses it first as the
     * map's start point.
     */
    public LatLng selectedLatLng;
    public LocationsViewModel locationsViewModel;
    /**
     * Created on the first findViewCached call; maps layout ids to views so repeated lookups skip
     * findViewById.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Request body built by saveOrUpdateAddress and read again by ResultObserver after success; it
     * is never cleared, so a key from an earlier attempt, such as latitude, stays unless
     * overwritten.
     */
    public final HashMap<String, Object> addressParams = new HashMap<>();
    /**
     * A Lazy built from PickerFragmentFactory.INSTANCE; getPickerFragment reads it, so one picker
     * instance serves the city, area and region levels.
     */
    public final Lazy pickerFragment = d0.a.q.a.a.I(PickerFragmentFactory.INSTANCE);
    /**
     * Registered in the constructor because registerForActivityResult has to run before the
     * activity is started.
     */
    @SuppressLint("SetTextI18n")
    public final ActivityResultLauncher<Intent> mapLauncher;

    public AddNewAddressActivity() {
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any exception from reading the result or from geocoding lands in the
                        // catch, which shows the error_occured string.
                        try {
                            Intent data = result.getData();
                            // A map screen closed without a result gives null data, so
                            // selectedLatLng and the button keep their previous values.
                            if (data != null) {
                                // Missing "lat" or "long" extras default to 0.0.
                                AddNewAddressActivity.this.selectedLatLng = new LatLng(data.getDoubleExtra("lat", 0.0),
                                        data.getDoubleExtra("long", 0.0));
                                // Asks the platform Geocoder for at most one address at the chosen
                                // point.
                                List<android.location.Address> addresses = new Geocoder(AddNewAddressActivity.this,
                                        Locale.getDefault())
                                        .getFromLocation(data.getDoubleExtra("lat", 0.0), data.getDoubleExtra("long", 0.0), 1);
                                // With no match the button shows the raw pair, e.g. lat 30.5 and
                                // long 31.25 give "(30.5,31.25)".
                                if (addresses == null || addresses.isEmpty()) {
                                    Button button = (Button) AddNewAddressActivity.this.findViewCached(R.id.selct_location_btn);
                                    button.setText("(" + data.getDoubleExtra("lat", 0.0) + "," + data.getDoubleExtra("long", 0.0)
                                            + ")");
                                } else {
                                    // Otherwise the label is the first match's admin area and
                                    // locality joined by a space.
                                    Button button = (Button) AddNewAddressActivity.this.findViewCached(R.id.selct_location_btn);
                                    String adminArea = addresses.get(0).getAdminArea();
                                    button.setText(adminArea + " " + addresses.get(0).getLocality());
                                }
                            }
                        } catch (Exception e) {
                            AppCompatActivity activity = AddNewAddressActivity.this;
                            c0.a.a.a.c(activity, activity.getResources().getString(R.string.error_occured), 1).show();
                        }
                    }
                });
        mapLauncher = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_new_adress);
        // The default title is add_new_address; edit mode below replaces it with edit_address.
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.r(this.getResources().getString(R.string.add_new_address));
        }

        // Both view models come from a ViewModelProvider scoped to this activity, so they survive
        // configuration changes and the observers below share their state.
        this.addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        this.locationsViewModel = new ViewModelProvider(this).get(LocationsViewModel.class);
        this.address = this.getIntent().getParcelableExtra("address");
        // Edit mode: everything in this block runs only when an address was passed in.
        if (address != null) {
            o0.a.a.d.g("address id " + (this.address != null ? Integer.valueOf(this.address.getId()) : null) + ' ',
                    new Object[0]);
            Address curAddress = this.address;

            // Each input is cleared before its saved value is appended, so the prefill replaces
            // any existing text instead of adding to it.
            ActionBar supportActionBar2 = this.getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.r(this.getResources().getString(R.string.edit_address));
            }

            ((TextInputLayout) this.findViewCached(R.id.title_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.phone_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.floor_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.apartment_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.street_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.building_input)).getEditText().getText().clear();
            ((TextInputLayout) this.findViewCached(R.id.title_input)).getEditText().getText()
                    .append("" + curAddress.getName());
            ((TextInputLayout) this.findViewCached(R.id.phone_input)).getEditText().getText()
                    .append("" + curAddress.getPhone());
            ((TextInputLayout) this.findViewCached(R.id.floor_input)).getEditText().getText()
                    .append("" + curAddress.getFloor());
            ((TextInputLayout) this.findViewCached(R.id.apartment_input)).getEditText().getText()
                    .append("" + curAddress.getAppartmentNumber());
            ((TextInputLayout) this.findViewCached(R.id.street_input)).getEditText().getText()
                    .append("" + curAddress.getStreetName());
            ((TextInputLayout) this.findViewCached(R.id.building_input)).getEditText().getText()
                    .append("" + curAddress.getBuildingNumber());
            // Unlike the other fields, the landmark is checked against null and against the
            // literal text "null" before it is appended.
            if (curAddress.getLandmark() != null && !e_2
                    .e(curAddress.getLandmark(), "null", false)) {
                ((TextInputLayout) this.findViewCached(R.id.land_mak_input)).getEditText().getText()
                        .append("" + curAddress.getLandmark());
            }

            // Only a complete pair of saved coordinates becomes selectedLatLng, so saving without
            // reopening the map keeps them and getLocation centres the map on them.
            if (curAddress.getLatitude() != null && curAddress.getLongitude() != null) {
                Double latitude = curAddress.getLatitude();
                Double longitude = curAddress.getLongitude();
                this.selectedLatLng = new LatLng(latitude != null ? latitude : 0.0,
                        longitude != null ? longitude : 0.0);

                // The geocoder blocks on the network, so it runs off the main thread and the label
                // is set back on it.
                LatLng latLng = this.selectedLatLng;
                // The thread works from a local copy of selectedLatLng, so a later map result does
                // not change the point being looked up.
                new Thread(() -> {
                    try {
                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                        List<android.location.Address> addresses = geocoder.getFromLocation(
                                latLng != null ? latLng.latitude : 0.0,
                                latLng != null ? latLng.longitude : 0.0, 1);
                        // With no match, the label falls back to the address's own coordinates in
                        // "(lat,long)" form.
                        if (addresses == null || addresses.isEmpty()) {
                            runOnUiThread(() -> {
                                Button button = (Button) this.findViewCached(R.id.selct_location_btn);
                                button.setText("(" + curAddress.getLatitude() + "," + curAddress.getLongitude() + ")");
                            });
                        } else {
                            runOnUiThread(() -> {
                                Button button = (Button) this.findViewCached(R.id.selct_location_btn);
                                String adminArea = addresses.get(0).getAdminArea();
                                button.setText(adminArea + " " + addresses.get(0).getLocality());
                            });
                        }
                    } catch (Exception e) {
                        // A geocoding failure shows the same coordinate label, so the button shows
                        // text in every branch.
                        runOnUiThread(() -> {
                            Button button = (Button) this.findViewCached(R.id.selct_location_btn);
                            button.setText("(" + curAddress.getLatitude() + "," + curAddress.getLongitude() + ")");
                        });
                    }
                }).start();
            }
        }

        // Once the cities arrive, preselect the city, area and region of the edited address.
        this.locationsViewModel.getCities().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Runs on every change of the city list, but only does work when editing an
                // address that has a region id.
                Address curAddress = AddNewAddressActivity.this.address;
                if (curAddress != null) {
                    if (curAddress.getRegionId() != null) {
                        LocationsViewModel model = AddNewAddressActivity.requireLocationsViewModel(AddNewAddressActivity.this);
                        Address editedAddress = AddNewAddressActivity.this.address;
                        Integer regionId = editedAddress != null ? editedAddress.getRegionId() : null;
                        int regionIdValue = regionId;
                        // Holds the city and area currently being walked; each step overwrites
                        // them, so after a match the map holds the region together with its own
                        // area and city.
                        HashMap<String, Location> positions = new HashMap<>();
                        List<City> cities = model.getCities().getValue();
                        // Walks city, then area, then region, and the labelled break leaves all
                        // three loops at the first region whose id matches; for example, region 7
                        // in area 3 of city 2 ends with city 2, area 3 and region 7 in positions.
                        search:
                        {
                            if (cities != null) {
                                for (City city : cities) {
                                    positions.put("cityPosition",
                                            new Location(city.getName(), city.getId(), null, null, 12, null));
                                    List<Area> areas = city.getArea();
                                    if (areas != null) {
                                        for (Area area : areas) {
                                            positions.put("areaPosition",
                                                    new Location(area.getName(), area.getId(), null, null, 12, null));
                                            List<Region> regions = area.getRegion();
                                            if (regions != null) {
                                                for (Region region : regions) {
                                                    if (region.getId() == regionIdValue) {
                                                        positions.put("regionPosition",
                                                                new Location(region.getName(), region.getId(), null, null,
                                                                        12, null));
                                                        break search;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when no region matched or the list was null; clearing
                            // drops the last city and area walked so that all three levels fall
                            // back to placeholders.
                            positions.clear();
                        }
                        // A missing level is replaced by a placeholder with id -1 and its prompt
                        // text, which the rest of the class treats as "not chosen".
                        Location city = positions.get("cityPosition");
                        // City goes first, then area, then region, because LocationObserver
                        // answers a new city with an area placeholder and a new area with a region
                        // placeholder; setting them in another order would let those placeholders
                        // follow the real values.
                        AddNewAddressActivity.requireLocationsViewModel(AddNewAddressActivity.this).locationResult.i(city == null
                                ? new Location(AddNewAddressActivity.this.getString(R.string.select_countery), -1, null,
                                null, 12, null) : city);
                        Location area = positions.get("areaPosition");
                        AddNewAddressActivity.requireLocationsViewModel(AddNewAddressActivity.this).selectedLocation.i(area == null
                                ? new Location(AddNewAddressActivity.this.getString(R.string.select_city_area), -1,
                                null, null, 12, null) : area);
                        Location region = positions.get("regionPosition");
                        AddNewAddressActivity.requireLocationsViewModel(AddNewAddressActivity.this).locationChoice.i(region == null
                                ? new Location(AddNewAddressActivity.this.getString(R.string.select_region), -1, null,
                                null, 12, null) : region);
                    }
                }
            }
        });

        // Cities load here only when the address view model holds no addresses; otherwise they
        // load on the first tap on the city field.
        Collection<?> addresses = this.addressViewModel.addresses.getValue();
        if (addresses == null || addresses.isEmpty()) {
            this.locationsViewModel.loadCities();
        }

        // The index argument picks the branch in each observer: loading uses 0 and 1, success 0
        // and error 1, and region 0, area 1 and city 2; these must match the switch cases.
        this.addressViewModel.getLoading().observe(this, new LoadingObserver<>(0, this));
        this.locationsViewModel.getLoading().observe(this, new LoadingObserver<>(1, this));
        this.addressViewModel.getSuccessMessage().observe(this, new ResultObserver<>(0, this));
        this.addressViewModel.getErrorMessage().observe(this, new ResultObserver<>(1, this));
        this.locationsViewModel.locationChoice.observe(this, new LocationObserver<>(0, this));
        this.locationsViewModel.selectedLocation.observe(this, new LocationObserver<>(1, this));
        this.locationsViewModel.locationResult.observe(this, new LocationObserver<>(2, this));
        ((TextView) this.findViewCached(R.id.city_tv)).setOnClickListener(this);
        ((TextView) this.findViewCached(R.id.area_tv)).setOnClickListener(this);
        ((TextView) this.findViewCached(R.id.region_tv)).setOnClickListener(this);
    }

    /**
     * The first call creates the picker through PickerFragmentFactory; later calls return that
     * same instance.
     */
    public final LocationPickerFragment getPickerFragment() {
        return (LocationPickerFragment) this.pickerFragment.getValue();
    }

    /**
     * Opens the picker for the tapped level, but only when the level above it has a real choice; a
     * city choice is required for the area picker and an area choice for the region picker.
     */
    @Override
    public void onClick(View v) {
        // A null view gives a null id, which falls through to the return like any other id.
        Integer viewId = v != null ? v.getId() : null;
        LocationPickerFragment picker;
        int pickerType;
        if (viewId == null || viewId.intValue() != R.id.city_tv) {
            if (viewId == null || viewId.intValue() != R.id.area_tv) {
                if (viewId == null || viewId.intValue() != R.id.region_tv) {
                    return;
                }

                // An area counts as missing both when nothing is set and when the -1 placeholder
                // is set.
                Location area = this.locationsViewModel.selectedLocation.getValue();
                if (area == null) {
                    c0.a.a.a.f(this, this.getString(R.string.select_city_area)).show();
                    return;
                }

                Location selectedArea = this.locationsViewModel.selectedLocation.getValue();
                if (selectedArea != null && selectedArea.getId() == -1) {
                    c0.a.a.a.f(this, this.getString(R.string.select_city_area)).show();
                    return;
                }

                // The picker is shared, so a second tap while it is showing is ignored instead of
                // showing it again.
                if (this.getPickerFragment().isVisible()) {
                    return;
                }

                picker = this.getPickerFragment();
                pickerType = 2;
            } else {
                // Same two-step check for the city before the area picker may open.
                Location city = this.locationsViewModel.locationResult.getValue();
                if (city == null) {
                    c0.a.a.a.f(this, this.getString(R.string.select_countery)).show();
                    return;
                }

                Location selectedCity = this.locationsViewModel.locationResult.getValue();
                if (selectedCity != null && selectedCity.getId() == -1) {
                    c0.a.a.a.f(this, this.getString(R.string.select_countery)).show();
                    return;
                }

                if (this.getPickerFragment().isVisible()) {
                    return;
                }

                picker = this.getPickerFragment();
                pickerType = 1;
            }
        } else {
            // Without a city list there is nothing to pick, so this tap only starts the load and
            // the user taps again once it arrives.
            if (this.locationsViewModel.getCities().getValue() == null) {
                this.locationsViewModel.loadCities();
                return;
            }

            if (this.getPickerFragment().isVisible()) {
                return;
            }

            picker = this.getPickerFragment();
            pickerType = 0;
        }

        // pickerType tells the shared picker which level to list: 0 is city, 1 is area and 2 is
        // region.
        picker.pickerType = pickerType;
        this.getPickerFragment().H(this.getSupportFragmentManager(), this.getPickerFragment().getTag());
    }

    /**
     * Builds the start point for MapActivity and launches it; mapLauncher handles the result. An
     * already chosen point wins; otherwise the chosen region's stored coordinates are used, found
     * by matching the city, area and region ids down the city list. If none apply, the bundle
     * stays empty.
     */
    public final void getLocation(View view) {
        Intent intent = new Intent(this, MapActivity.class);
        Bundle bundle = new Bundle();
        LatLng latLng = this.selectedLatLng;
        // Stays 0.0 when no longitude is available.
        double deliveryLong = 0.0D;
        if (latLng != null) {
            bundle.putDouble("lat", latLng != null ? latLng.latitude : 0.0D);
            LatLng currentLatLng = this.selectedLatLng;
            if (currentLatLng != null) {
                deliveryLong = currentLatLng.longitude;
            }
            bundle.putDouble("long", deliveryLong);
        } else {
            Location region = this.locationsViewModel.locationChoice.getValue();
            // A region still at the -1 placeholder blocks the map and prompts for a region.
            if (region != null && region.getId() == -1) {
                Typeface typeface = c0.a.a.a.a_4;
                c0.a.a.a.d(this, this.getString(R.string.select_region), 0, true).show();
                return;
            }

            Location selectedRegion = this.locationsViewModel.locationChoice.getValue();
            if (selectedRegion == null || selectedRegion.getId() != -1) {
                Region deliveryLocation = null;
                // Each level is matched by id against the current choice; if a level finds no
                // match, the walk stops and deliveryLocation stays null.
                List<City> cities = this.locationsViewModel.getCities().getValue();
                if (cities != null) {
                    City selectedCity = null;
                    for (City city : cities) {
                        Location cityChoice = this.locationsViewModel.locationResult.getValue();
                        if (cityChoice != null && city.getId() == cityChoice.getId()) {
                            selectedCity = city;
                            break;
                        }
                    }

                    if (selectedCity != null) {
                        List<Area> areas = selectedCity.getArea();
                        if (areas != null) {
                            Area selectedArea = null;
                            for (Area area : areas) {
                                Location areaChoice = this.locationsViewModel.selectedLocation.getValue();
                                if (areaChoice != null && area.getId() == areaChoice.getId()) {
                                    selectedArea = area;
                                    break;
                                }
                            }

                            List<Region> regions;
                            if (selectedArea != null && (regions = selectedArea.getRegion()) != null) {
                                for (Region candidate : regions) {
                                    Location regionChoice = this.locationsViewModel.locationChoice.getValue();
                                    if (regionChoice != null && candidate.getId() == regionChoice.getId()) {
                                        deliveryLocation = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // A latitude of exactly 0.0 counts as missing; for example, region coordinates
                // 30.1 and 31.2 give a bundle with lat 30.1 and long 31.2, and a null longitude
                // gives long 0.0.
                if ((deliveryLocation != null ? deliveryLocation.getLatitude() : null) != null
                        && deliveryLocation.getLatitude() != 0.0D) {
                    Double latitude = deliveryLocation.getLatitude();
                    bundle.putDouble("lat", latitude != null ? latitude : 0.0D);
                    Double longitude = deliveryLocation.getLongitude();
                    if (longitude != null) {
                        deliveryLong = longitude;
                    }

                    bundle.putDouble("long", deliveryLong);
                }
            }
        }

        intent.putExtras(bundle);
        this.mapLauncher.launch(intent, null);
    }

    /**
     * Validates in a fixed order: title, phone, street, apartment, floor, building, then city,
     * area and region. It stops at the first failure and marks or prompts for that field. Errors
     * are cleared first, so only the current failure is shown.
     */
    public final void saveOrUpdateAddress(View view) {
        ((TextInputLayout) this.findViewCached(R.id.title_input)).setError(null);
        ((TextInputLayout) this.findViewCached(R.id.street_input)).setError(null);
        ((TextInputLayout) this.findViewCached(R.id.apartment_input)).setError(null);
        ((TextInputLayout) this.findViewCached(R.id.floor_input)).setError(null);
        ((TextInputLayout) this.findViewCached(R.id.building_input)).setError(null);
        ((TextInputLayout) this.findViewCached(R.id.phone_input)).setError(null);
        View focusView;
        // When the e_2.m test on the title text is false, checking goes on to the phone; otherwise
        // the title gets the required error at the end of the method.
        if (!e_2.m(((TextInputLayout) this.findViewCached(R.id.title_input)).getEditText().getText().toString())) {
            Pattern phonePattern = Patterns.PHONE;
            TextInputLayout phoneInput = (TextInputLayout) this.findViewCached(R.id.phone_input);
            // Accepted numbers have 11 digits and start with one of the known mobile prefixes.
            if (phonePattern.matcher(phoneInput.getEditText().getText().toString()).matches()
                    && phoneInput.getEditText().getText().toString().length() == 11
                    && (phoneInput.getEditText().getText().toString().subSequence(0, 3).equals("011")
                    || phoneInput.getEditText().getText().toString().subSequence(0, 3).equals("012")
                    || phoneInput.getEditText().getText().toString().subSequence(0, 3).equals("010")
                    || phoneInput.getEditText().getText().toString().subSequence(0, 3).equals("015"))) {
                TextInputLayout streetInput = (TextInputLayout) this.findViewCached(R.id.street_input);
                // Each required field follows the same pattern: set the required error, move focus
                // to it and stop.
                if (e_2.m(streetInput.getEditText().getText().toString())) {
                    streetInput.setError(this.getString(R.string.required));
                    ((TextInputLayout) this.findViewCached(R.id.street_input)).requestFocus();
                    return;
                }

                TextInputLayout apartmentInput = (TextInputLayout) this.findViewCached(R.id.apartment_input);
                if (e_2.m(apartmentInput.getEditText().getText().toString())) {
                    apartmentInput.setError(this.getString(R.string.required));
                    ((TextInputLayout) this.findViewCached(R.id.apartment_input)).requestFocus();
                    return;
                }

                TextInputLayout floorInput = (TextInputLayout) this.findViewCached(R.id.floor_input);
                if (e_2.m(floorInput.getEditText().getText().toString())) {
                    floorInput.setError(this.getString(R.string.required));
                    ((TextInputLayout) this.findViewCached(R.id.floor_input)).requestFocus();
                    return;
                }

                TextInputLayout buildingInput = (TextInputLayout) this.findViewCached(R.id.building_input);
                if (e_2.m(buildingInput.getEditText().getText().toString())) {
                    buildingInput.setError(this.getString(R.string.required));
                    ((TextInputLayout) this.findViewCached(R.id.building_input)).requestFocus();
                    return;
                }

                Location city = this.locationsViewModel.locationResult.getValue();
                // A null choice and the -1 placeholder are both mapped to -1, so either one shows
                // the prompt.
                if ((city != null ? city.getId() : -1) == -1) {
                    Typeface typeface = c0.a.a.a.a_4;
                    c0.a.a.a.d(this, this.getString(R.string.select_countery), 0, true).show();
                    return;
                }

                Location area = this.locationsViewModel.selectedLocation.getValue();
                if ((area != null ? area.getId() : -1) == -1) {
                    Typeface typeface = c0.a.a.a.a_4;
                    c0.a.a.a.d(this, this.getString(R.string.select_city_area), 0, true).show();
                    return;
                }

                Location region = this.locationsViewModel.locationChoice.getValue();
                if ((region != null ? region.getId() : -1) == -1) {
                    Typeface typeface = c0.a.a.a.a_4;
                    c0.a.a.a.d(this, this.getString(R.string.select_region), 0, true).show();
                    return;
                }

                EditText titleText = ((TextInputLayout) this.findViewCached(R.id.title_input)).getEditText();
                // "title" and "name" both come from the title input; String.valueOf turns a
                // missing EditText into the text "null".
                this.addressParams.put("title", String.valueOf(titleText != null ? titleText.getText() : null));
                EditText nameText = ((TextInputLayout) this.findViewCached(R.id.title_input)).getEditText();
                this.addressParams.put("name", String.valueOf(nameText != null ? nameText.getText() : null));
                EditText floorText = ((TextInputLayout) this.findViewCached(R.id.floor_input)).getEditText();
                this.addressParams.put("floor", String.valueOf(floorText != null ? floorText.getText() : null));
                EditText apartmentText = ((TextInputLayout) this.findViewCached(R.id.apartment_input)).getEditText();
                this.addressParams.put("appartment_number", String.valueOf(apartmentText != null ? apartmentText.getText() : null));
                EditText streetText = ((TextInputLayout) this.findViewCached(R.id.street_input)).getEditText();
                this.addressParams.put("street_name", String.valueOf(streetText != null ? streetText.getText() : null));
                EditText buildingText = ((TextInputLayout) this.findViewCached(R.id.building_input)).getEditText();
                this.addressParams.put("building_number", String.valueOf(buildingText != null ? buildingText.getText() : null));
                EditText landmarkText = ((TextInputLayout) this.findViewCached(R.id.land_mak_input)).getEditText();
                this.addressParams.put("landmark", String.valueOf(landmarkText != null ? landmarkText.getText() : null));
                this.addressParams.put("phone",
                        ((TextInputLayout) this.findViewCached(R.id.phone_input)).getEditText().getText().toString());
                this.addressParams.put("extra_phone",
                        ((TextInputLayout) this.findViewCached(R.id.additional_phone)).getEditText().getText().toString());
                Location selectedRegion = this.locationsViewModel.locationChoice.getValue();
                Integer regionId = selectedRegion != null ? selectedRegion.getId() : null;
                // The region check above guarantees a real region here, and its id is sent as a
                // string.
                this.addressParams.put("region_id", "" + regionId.intValue());
                Location cityName = this.locationsViewModel.locationResult.getValue();
                Location areaName = this.locationsViewModel.selectedLocation.getValue();
                Location regionName = this.locationsViewModel.locationChoice.getValue();
                // Joins the three chosen names with hyphens; for example, city "North", area
                // "East" and region "Block 4" give "North-East-Block 4".
                this.addressParams.put("address", new StringBuilder()
                        .append(cityName != null ? cityName.getName() : null).append('-')
                        .append(areaName != null ? areaName.getName() : null).append('-')
                        .append(regionName != null ? regionName.getName() : null).toString());
                // Coordinates are sent only when a point exists, and they are stored as doubles,
                // not strings.
                LatLng latLng = this.selectedLatLng;
                if (latLng != null) {
                    this.addressParams.put("latitude", latLng.latitude);
                    this.addressParams.put("longitude", latLng.longitude);
                }

                o0.a.a.b logger = o0.a.a.d;
                logger.g("address map " + this.addressParams, new Object[0]);
                Address currentAddress = this.address;
                // No edited address means a new address is added. Both branches set loading to
                // TRUE before the request and hand their observer to the view model's
                // compositeDisposable.
                if (currentAddress == null) {
                    AddressViewModel viewModel = this.addressViewModel;
                    HashMap<String, Object> params = this.addressParams;
                    viewModel.getLoading().i(Boolean.TRUE);
                    d0.a.r.a disposables = viewModel.compositeDisposable;
                    o<AddressRequest> request = viewModel.repository.addAddress(params).a(d0.a.w.a.c).e(d0.a.w.a.b);
                    AddAddressObserver observer = new AddAddressObserver(viewModel);
                    request.c(observer);
                    disposables.c(observer);
                } else {
                    // The update request carries the edited id as a string; ResultObserver later
                    // copies it to "id".
                    this.addressParams.put("address_id", String.valueOf(currentAddress.getId()));
                    logger.g("address id3 " + (this.address != null ? Integer.valueOf(this.address.getId()) : null));
                    AddressViewModel viewModel = this.addressViewModel;
                    HashMap<String, Object> params = this.addressParams;
                    viewModel.getLoading().i(Boolean.TRUE);
                    d0.a.r.a disposables = viewModel.compositeDisposable;
                    o<AddressRequest> request = viewModel.repository.updateAddress(params).a(d0.a.w.a.c).e(d0.a.w.a.b);
                    UpdateAddressObserver observer = new UpdateAddressObserver(viewModel);
                    request.c(observer);
                    disposables.c(observer);
                }

                return;
            }

            ((TextInputLayout) this.findViewCached(R.id.phone_input)).setError(this.getString(R.string.phone_not_vaild));
            // Reached when the phone test fails, so the phone field gets the error and the focus.
            focusView = this.findViewCached(R.id.phone_input);
        } else {
            ((TextInputLayout) this.findViewCached(R.id.title_input)).setError(this.getString(R.string.required));
            focusView = this.findViewCached(R.id.title_input);
        }

        ((TextInputLayout) focusView).requestFocus();
    }

    /**
     * Static accessor for the locations view model, used by the anonymous cities observer and by
     * LocationObserver.
     */
    public static final LocationsViewModel requireLocationsViewModel(AddNewAddressActivity activity) {
        return activity.locationsViewModel;
    }

    /**
     * Looks up each id once and keeps the result; a null lookup is stored, but get returns null
     * for it, so the next call looks it up again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

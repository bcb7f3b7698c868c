/*
 * Collects prescription and company attaches from the camera, the gallery or an incoming file_path
 * extra. It resizes each one through an Rx chain and stores it in the view model's attachments
 * live data, which the adapter and observers render. The confirm button validates counts, address
 * or pick-up, and time, then builds a multipart upload. Two fields link the steps to the result
 * callbacks: requestPictureCapture sets currentPhotoPath before the camera opens, which
 * CameraResultCallback reads, and openImageCrop records selectedAttachId, which CropResultCallback
 * uses to find the edited item. Every result launcher is registered in the constructor because
 * AndroidX requires registration before the activity is started.
 */
package com.galtevik.view.ui.presciption;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.base.BaseActivity;
import app.core.common.base.BaseExtensions;
import app.core.common.listeners.OnAddressSelectedListener;
import app.core.common.listeners.OnAttachClickListener;
import app.core.common.listeners.OnDeliveryTimeSelectedListener;
import app.core.common.utils.DateUtils;
import app.core.common.utils.FileRequestBody;
import app.core.common.utils.ResponseState;
import app.core.ui.adapters.attach.AttachAdapter;
import app.core.ui.dialogs.DeliveryTimesDialogFragment;
import app.core.ui.dialogs.ImageCropHelper;
import app.core.ui.dialogs.SelectDeliveryAddressFragment;
import app.core.ui.screens.prescription.AttachmentsObserver;
import app.core.ui.screens.prescription.DateSetListener;
import app.core.ui.screens.prescription.DeliveryTimesObserver;
import app.core.ui.screens.prescription.DismissClickListener;
import app.core.ui.screens.prescription.LoadingObserver;
import app.core.ui.screens.prescription.NavigationClickListener;
import app.core.ui.screens.prescription.PickUpCheckedListener;
import app.core.ui.screens.prescription.StoreChangeCancelListener;
import app.core.ui.screens.prescription.TypeCheckedListener;
import app.core.ui.screens.prescription.UploadProgressObserver;
import app.core.ui.screens.prescription.UploadResponseCallback;

import com.galtevik.common.model.Address;
import com.galtevik.common.model.Attach;
import com.galtevik.common.model.DeliveryTime;
import com.galtevik.elezaby.R;
import com.galtevik.view.ui.ImageCropActivity;
import com.galtevik.viewmodel.PrescriptionViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.ranges.IntRange;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AttachSourceClickListener;
import unnamed.CompanyAttachClickListener;
import unnamed.MessageObserver;

/**
 * Lets the customer attach prescription images (and, for companies, the national id, company id
 * and approval images), pick an address or pick up, a delivery date and time, and upload the order.
 *
 * Attach types: 1 prescription, 2 national id, 3 company id, 4 approval image.
 */
public final class ConfirmPrescriptionActivity extends BaseActivity
    implements View.OnClickListener,
    OnAttachClickListener,
    OnAddressSelectedListener,
    OnDeliveryTimeSelectedListener {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Created on the first getViewById call and filled by it; it maps view ids to the views found
     * for them.
     */
    public HashMap<Integer, View> viewIdCache;
    /**
     * Built at the end of onCreate with today as the earliest selectable day and today plus eight
     * days as the latest.
     */
    public DatePickerDialog datePickerDialog;
    public SelectDeliveryAddressFragment addressFragment;
    /**
     * Absolute path of the temp file the camera writes into; set only in requestPictureCapture,
     * read by CameraResultCallback.
     */
    public String currentPhotoPath;

    /**
     * The adapter required to display uploaded attach (prescription images).
     */
    public AttachAdapter attachAdapter;

    /**
     * Viewmodel bound with the activity, contains the main business logic.
     */
    public PrescriptionViewModel viewModel;

    /**
     * Used to dispose and clear resources after deactivating the activity.
     */
    public final d0.a.r.a disposables = new d0.a.r.a();

    /**
     * kotlin Lazy keeps one instance once created, so setArguments and show in onClick act on the
     * same dialog.
     */
    public final Lazy<DeliveryTimesDialogFragment> deliveryTimesFragment;
    public final Lazy<ImageCropHelper> imageCropHelper;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so the stored date string keeps
     * one format.
     */
    public final SimpleDateFormat dateFormat;

    public final ActivityResultLauncher<Intent> cropLauncher;
    public final ActivityResultLauncher<Uri> prescriptionCameraLauncher;
    public final ActivityResultLauncher<Uri> companyCameraLauncher;
    public final ActivityResultLauncher<Uri> nationCameraLauncher;
    public final ActivityResultLauncher<Uri> approvalCameraLauncher;
    public final ActivityResultLauncher<String> prescriptionGalleryLauncher;
    public final ActivityResultLauncher<String> companyGalleryLauncher;
    public final ActivityResultLauncher<String> nationGalleryLauncher;
    public final ActivityResultLauncher<String> approvalGalleryLauncher;

    public ConfirmPrescriptionActivity() {
        deliveryTimesFragment = d0.a.q.a.a.I(() -> new DeliveryTimesDialogFragment(this));
        imageCropHelper = d0.a.q.a.a.I(CropHelperFactory.instance);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Its callback uses index 0, which reloads addresses on RESULT_OK.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(0, this));
        cropLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(1, this));
        // Camera and gallery indexes map to attach types inside the callbacks: 3 is prescription
        // (1), 0 is company id (3), 2 is national id (2), 1 is approval image (4).
        prescriptionCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new CameraResultCallback(3, this));
        companyCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new CameraResultCallback(0, this));
        nationCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new CameraResultCallback(2, this));
        approvalCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new CameraResultCallback(1, this));
        prescriptionGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new GalleryResultCallback(3, this));
        companyGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new GalleryResultCallback(0, this));
        nationGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new GalleryResultCallback(2, this));
        approvalGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new GalleryResultCallback(1, this));
    }

    /**
     * Opens the gallery or the camera for the attach option chosen in the company dialog.
     */
    public static final void openAttachSource(ConfirmPrescriptionActivity activity, int optionId, boolean fromGallery) {
        int requestCode;
        // Gallery picks launch the matching GetContent launcher directly; camera picks go through
        // a request code so requestPictureCapture can ask for permissions first. For example,
        // company_file without gallery gives 21, which leads to companyCameraLauncher and attach
        // type 3.
        switch (optionId) {
            case R.id.approfale_file:
                if (fromGallery) {
                    activity.approvalGalleryLauncher.launch("image/*", null);
                    return;
                }
                requestCode = 41;
                break;
            case R.id.company_file:
                if (fromGallery) {
                    activity.companyGalleryLauncher.launch("image/*", null);
                    return;
                }
                requestCode = 21;
                break;
            case R.id.nation_file:
                if (fromGallery) {
                    activity.nationGalleryLauncher.launch("image/*", null);
                    return;
                }
                requestCode = 11;
                break;
            case R.id.prescription_file:
                if (fromGallery) {
                    activity.prescriptionGalleryLauncher.launch("image/*", null);
                    return;
                }
                requestCode = 31;
                break;
            // An unknown option id does nothing.
            default:
                return;
        }
        activity.requestPictureCapture(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_prescription);
        setSupportActionBar((Toolbar) getViewById(R.id.toolbar));
        addressFragment = new SelectDeliveryAddressFragment(this);
        // The view model outlives a configuration change, so the state read back further down in
        // onCreate survives rotation.
        viewModel = new ViewModelProvider(this).get(PrescriptionViewModel.class);

        attachAdapter = new AttachAdapter(viewModel, this);

        RecyclerView view = (RecyclerView) getViewById(R.id.images_rec);
        view.setAdapter(attachAdapter);
        String customerPrescriptionPath = getIntent().getStringExtra("file_path");
        // The extra is only turned into an attach while the list is still empty or null, so
        // recreating the activity does not add the same image twice.
        if (customerPrescriptionPath != null && customerPrescriptionPath.length() != 0) {
            Collection<Attach> attaches = viewModel.attachments.getValue();
            if (attaches == null || attaches.isEmpty()) {
                Uri uri = Uri.parse(getIntent().getStringExtra("file_path"));
                // Images passed in through the intent are always treated as prescriptions (type
                // 1).
                processAttachedImage(a0.h.b.f.W(uri), 1);
            }
        }
        ((Button) getViewById(R.id.select_address_btn)).setOnClickListener(this);
        ((Button) getViewById(R.id.delivery_times_btn)).setOnClickListener(this);

        ((Button) getViewById(R.id.datePickerTimeline)).setOnClickListener(this);
        ((Button) getViewById(R.id.add_attached_btn)).setOnClickListener(this);

        ((Button) getViewById(R.id.confirm_btn)).setOnClickListener(this);
        ((Button) getViewById(R.id.datePickerTimeline)).setOnClickListener(this);

        MaterialToolbar materialToolbar = (MaterialToolbar) getViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        ((MaterialButtonToggleGroup) getViewById(R.id.type))
            .addOnButtonCheckedListener(new TypeCheckedListener(this));

        ((CheckBox) getViewById(R.id.pick_up_cb))
            .setOnCheckedChangeListener(new PickUpCheckedListener(this));

        // The same MessageObserver class serves errors with index 0 and messages with index 1.
        viewModel.attachments.observe(this, new AttachmentsObserver<>(this));
        viewModel.getLoading().observe(this, new LoadingObserver<>(this));
        viewModel.uploadProgress.observe(this, new UploadProgressObserver<>(this));
        viewModel.getError().observe(this, new MessageObserver<>(0, this));
        viewModel.getMessage().observe(this, new MessageObserver<>(1, this));
        viewModel.deliveryTimes.observe(this, new DeliveryTimesObserver<>(this));
        // This passes the current uploadState object; the confirm branch of onClick hands that
        // same object to model.request, which links the upload result to UploadResponseCallback.
        BaseExtensions.observeResponse(this, (ResponseState) viewModel.uploadState.getValue(),
            new UploadResponseCallback(this));

        // Restores the chosen address label after recreation; a selected address with a null name
        // leaves the button text as it is.
        Address selectedAddress = (Address) viewModel.getSelectedAddress().getValue();
        if (selectedAddress != null) {
            String address = selectedAddress.getName();
            if (address != null) {
                Button selectAddressButton = (Button) getViewById(R.id.select_address_btn);
                selectAddressButton.setText(address);
            }
        }

        DeliveryTime deliveryTime = viewModel.selectedDeliveryTime;
        if (deliveryTime != null) {
            // Going through the listener also refreshes the time button and may show the
            // store-change dialog again if pick-up is checked.
            onDeliveryTimeSelected(deliveryTime);
        }

        if (viewModel.selectedDate.length() > 0) {
            Button button = (Button) getViewById(R.id.datePickerTimeline);
            button.setText(viewModel.selectedDate);
        }

        Button typeButton;
        // customerType 0 marks the person button; any other value marks the company button.
        if (viewModel.customerType == 0) {
            typeButton = (Button) getViewById(R.id.person_type);
        } else {
            typeButton = (Button) getViewById(R.id.company_type);
        }
        typeButton.setSelected(true);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added when building the date string below.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Default to today's date when none was chosen yet.
        if (f0.u.e_2.m(viewModel.selectedDate)) {
            String today;
            try {
                // Parsing and formatting again pads the fields: with month index 2 and day 5, the
                // string year-3-5 comes back as year-03-05.
                today = dateFormat.format(dateFormat.parse(year + "-" + (month + 1) + "-" + day));
            } catch (ParseException parseException) {
                // Sneaky rethrow: the checked ParseException leaves onCreate unwrapped even though
                // onCreate declares no checked exceptions.
                throw rethrow(parseException);
            }
            viewModel.setSelectedDate(today);
            // Delivery times depend on the date, so they are fetched for the default day right
            // away.
            viewModel.loadDeliveryTimes();
        }

        Button dateSelectBtn = (Button) getViewById(R.id.datePickerTimeline);
        dateSelectBtn.setText(viewModel.selectedDate);
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this), year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The minimum is taken before the calendar is moved, so the range is now through now plus
        // eight days.
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_YEAR, 8);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Addresses are reloaded on every resume, so ones added on another screen show up when the
        // user returns.
        viewModel.loadAddresses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.d();
        // Clears whatever is still held by the composite.
        d0.a.r.a compositeDisposable = disposables;
        // The flag g is checked first without the lock and again inside it, so only one thread can
        // take f; f is set to null under the lock and handed to e outside it.
        if (!compositeDisposable.g) {
            d0.a.u.j.c<d0.a.r.b> resources;
            synchronized (compositeDisposable) {
                if (compositeDisposable.g) {
                    return;
                }
                resources = compositeDisposable.f;
                compositeDisposable.f = null;
            }
            compositeDisposable.e(resources);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar up arrow behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Resizes the image and adds it to the attaches with the given type.
     */
    public final void processAttachedImage(File file, final int attachType) {
        // Titles are only told apart for company customers (customerType 1); person customers get
        // the prescription title for every type.
        String title = getResources().getString(R.string.prescription);
        if (viewModel.customerType == 1) {
            switch (attachType) {
                case 1:
                    title = getString(R.string.prescription);
                    break;
                case 2:
                    title = getString(R.string.national_id);
                    break;
                case 3:
                    title = getString(R.string.company_id);
                    break;
                case 4:
                    title = getString(R.string.approval_image_optional);
                    break;
                default:
                    break;
            }
        }
        // Copied into a final local so the subscriber below can capture it.
        final String attachTitle = title;

        d0.a.r.a compositeDisposable = disposables;
        h0.b.a.b resizer = new h0.b.a.b(this);
        resizer.a_4 = 85;
        resizer.d = file;
        h0.b.a.a resizeTask = new h0.b.a.a(resizer);
        d0.a.d resizedImage = new d0.a.u.e.a.c<>(resizeTask);
        d0.a.n scheduler = d0.a.w.a.b;

        // The subscription is added to disposables, so onDestroy drops it together with the
        // others.
        compositeDisposable.c(resizedImage.g(scheduler).c(scheduler).d(new d0.a.t.b() {
            @Override
            public void a(Object result) {
                File it = (File) result;
                PrescriptionViewModel model = getViewModel(ConfirmPrescriptionActivity.this);
                Attach attach = new Attach(null, 0, null, null, 15, null);
                attach.setFile(it);
                attach.setType(attachType);
                attach.setTitle(attachTitle);
                // A missing list is replaced by a new one-item list.
                if (model.attachments.getValue() == null) {
                    model.attachments.postValue((ArrayList<Attach>) f0.l.e_2.a(new Attach[]{attach}));
                } else {
                    ArrayList<Attach> attachments = model.attachments.getValue();
                    if (attachments != null) {
                        // The new item is appended to the live data's own list in place.
                        attachments.add(attach);
                    }
                    ArrayList<Attach> current = model.attachments.getValue();
                    o0.a.a.d.g("att size -->> " + (current != null ? Integer.valueOf(current.size()) : null),
                        new Object[0]);
                    // The same list is posted again so observers are notified; postValue is
                    // allowed from any thread and LiveData delivers it on the main thread.
                    model.attachments.postValue(model.attachments.getValue());
                }
            }
        }, ErrorLogger.instance, d0.a.u.b.a.b, d0.a.u.e.a.g.INSTANCE));
    }

    @Override
    public void openImageCrop(Attach attach) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        Bundle data = new Bundle();
        File file = attach.getFile();
        // A null file is sent as the string null, because String.valueOf turns a null reference
        // into that text.
        data.putString("uri", String.valueOf(file != null ? file.toURI() : null));
        intent.putExtras(data);
        cropLauncher.launch(intent, null);
        // The crop runs asynchronously, so setting the id after launch still happens before
        // CropResultCallback reads it to find the item to update.
        viewModel.selectedAttachId = attach.getId();
    }

    @Override
    public void onAddressSelected(Address address) {
        // setValue is fine here because the address dialog calls back on the main thread.
        viewModel.getSelectedAddress().setValue(address);
        Button selectAddressButton = (Button) getViewById(R.id.select_address_btn);
        selectAddressButton.setText(address.getName());
        // Dismissing is skipped when the fragment is not showing, so a replayed selection does not
        // touch a dialog that is not on screen.
        if (addressFragment.isVisible()) {
            addressFragment.dismiss();
        }
    }

    @Override
    public void onDeliveryTimeSelected(DeliveryTime deliveryTime) {
        if (deliveryTime == null) {
            return;
        }

        CheckBox isPickUp = (CheckBox) getViewById(R.id.pick_up_cb);
        if (isPickUp.isChecked()) {
            // The chosen time belongs to another store: ask before redirecting the order.
            if (!Objects.equals(viewModel.getStore().getId(), deliveryTime.getStore_id())) {
                String storeName = deliveryTime.getStore_name();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.redir_order);
                String title = getString(R.string.order_change_to, storeName);
                builder.setMessage(title);
                builder.setPositiveButton(R.string.yes, DismissClickListener.INSTANCE);
                builder.setNegativeButton(R.string.no, new StoreChangeCancelListener(this));
                builder.setCancelable(false);

                AlertDialog alert = builder.create();
                alert.show();

                // AlertDialog creates its buttons in show(), so they are recolored only after it;
                // the null checks cover a dialog without that button.
                Button alertButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                if (alertButton != null) {
                    alertButton.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark));
                }

                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
            }
        }

        Button deliveryTimesBtn = (Button) getViewById(R.id.delivery_times_btn);
        deliveryTimesBtn.setText(deliveryTime.getFromToTime());
        viewModel.selectedDeliveryTime = deliveryTime;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer clickedId = v != null ? v.getId() : null;

        Button selectAddressButton = (Button) getViewById(R.id.select_address_btn);
        if (clickedId != null && clickedId == selectAddressButton.getId()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("delivery_addresses", (ArrayList) viewModel.addresses.getValue());
            Address selectedAddress = (Address) viewModel.getSelectedAddress().getValue();
            // -1 tells the dialog that no address is selected yet.
            bundle.putInt("previous_selected_address", selectedAddress != null ? selectedAddress.getId() : -1);
            addressFragment.setArguments(bundle);
            addressFragment.show(getSupportFragmentManager(), "deliveryTimesDialogFragment");
            return;
        }

        Button deliveryTimesButton = (Button) getViewById(R.id.delivery_times_btn);
        if (clickedId != null && clickedId == deliveryTimesButton.getId()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("delivery_times", (ArrayList) viewModel.deliveryTimes.getValue());
            DeliveryTime selectedTime = viewModel.selectedDeliveryTime;
            Integer selectedTimeId;
            int previousSelectedTime;
            // A missing time or time id is sent as -1.
            if (selectedTime != null && (selectedTimeId = selectedTime.getId()) != null) {
                previousSelectedTime = selectedTimeId;
            } else {
                previousSelectedTime = -1;
            }
            bundle.putInt("previous_selected_time", previousSelectedTime);
            deliveryTimesFragment.getValue().setArguments(bundle);
            deliveryTimesFragment.getValue().show(getSupportFragmentManager(), "deliveryTimesDialogFragment");
            return;
        }

        Button addAttachedButton = (Button) getViewById(R.id.add_attached_btn);
        if (clickedId != null && clickedId == addAttachedButton.getId()) {
            ArrayList<Attach> currentAttaches = viewModel.attachments.getValue() != null
                ? viewModel.attachments.getValue() : new ArrayList<Attach>();
            MaterialButtonToggleGroup type = (MaterialButtonToggleGroup) getViewById(R.id.type);
            if (type.getCheckedButtonId() == R.id.company_type) {
                // Company customers can add more while any type is under its limit: fewer than 3
                // prescriptions, fewer than 2 national ids, fewer than 2 company ids, or no
                // approval image. With 3, 2, 1 and 0 the dialog opens showing only company id and
                // approval image.
                if (attachesOfType(currentAttaches, 1).size() < 3
                    || attachesOfType(currentAttaches, 2).size() < 2
                    || attachesOfType(currentAttaches, 3).size() < 2
                    || attachesOfType(currentAttaches, 4).isEmpty()) {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_company_attchch);
                    dialog.setCancelable(false);
                    o0.a.a.d.g("prescription fdjgkdf # %s",
                        new Object[]{attachesOfType(currentAttaches, 1).size()});
                    // Hide the options that already reached their limit.
                    if (attachesOfType(currentAttaches, 1).size() >= 3) {
                        ((RadioButton) dialog.findViewById(R.id.prescription_file)).setVisibility(View.GONE);
                    }
                    // More than 1 here means the limit of 2 has been reached, which matches the
                    // check above.
                    if (attachesOfType(currentAttaches, 2).size() > 1) {
                        ((RadioButton) dialog.findViewById(R.id.nation_file)).setVisibility(View.GONE);
                    }
                    if (attachesOfType(currentAttaches, 3).size() > 1) {
                        ((RadioButton) dialog.findViewById(R.id.company_file)).setVisibility(View.GONE);
                    }
                    if (!attachesOfType(currentAttaches, 4).isEmpty()) {
                        ((RadioButton) dialog.findViewById(R.id.approfale_file)).setVisibility(View.GONE);
                    }
                    ((Button) dialog.findViewById(R.id.camera_btn))
                        .setOnClickListener(new CompanyAttachClickListener(0, this, dialog));
                    ((Button) dialog.findViewById(R.id.galary_btn))
                        .setOnClickListener(new CompanyAttachClickListener(1, this, dialog));
                    // Layout parameters are copied and widened after show(), so the dialog spans
                    // the screen width.
                    dialog.show();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);
                    return;
                }
            } else if (attachesOfType(currentAttaches, 1).size() < 3) {
                // Person customers are only limited to three prescriptions; note that this
                // dialog's gallery button uses index 0 and its camera button index 1, the reverse
                // of the company dialog.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_chose_input);
                ((Button) dialog.findViewById(R.id.galary_btn))
                    .setOnClickListener(new AttachSourceClickListener(0, this, dialog));
                ((Button) dialog.findViewById(R.id.camera_btn))
                    .setOnClickListener(new AttachSourceClickListener(1, this, dialog));
                dialog.show();
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                return;
            }
            // Reached when every allowed type is already full.
            c0.a.a.a.d(this, getString(R.string.max_upload), 0, true).show();
            return;
        }

        Button confirmButton = (Button) getViewById(R.id.confirm_btn);
        if (clickedId != null && clickedId == confirmButton.getId()) {
            DeliveryTime loggedTime = viewModel.selectedDeliveryTime;
            o0.a.a.d.g("deliverytime " + (loggedTime != null ? loggedTime.getId() : null), new Object[0]);

            int messageRes;
            // Every failed rule stores its message and breaks out to the toast after the block; a
            // passing run returns from inside the block once the upload has been sent.
            validation:
            {
                ArrayList<Attach> prescriptions = attachesOfType(viewModel.attachments.getValue(), 1);
                // With no list at all the result is null and this check passes, but the count
                // check below then stops it with max_upload_prescriptions.
                if (prescriptions != null && prescriptions.size() == 0) {
                    messageRes = R.string.add_your_prescription;
                    break validation;
                }

                IntRange allowedCount = new IntRange(1, 3);
                ArrayList<Attach> countedPrescriptions = attachesOfType(viewModel.attachments.getValue(), 1);
                Integer prescriptionCount = countedPrescriptions != null ? countedPrescriptions.size() : null;
                // Accepts 1 to 3 prescriptions inclusive; once past here the attachment list is
                // known to be non-null, which the size() calls further down rely on.
                if (prescriptionCount == null
                    || !(allowedCount.getFirst() <= prescriptionCount && prescriptionCount <= allowedCount.getLast())) {
                    messageRes = R.string.max_upload_prescriptions;
                    break validation;
                }

                // A missing address is only accepted when pick-up is checked.
                if (viewModel.getSelectedAddress().getValue() == null) {
                    CheckBox isPickUp = (CheckBox) getViewById(R.id.pick_up_cb);
                    if (!isPickUp.isChecked()) {
                        messageRes = R.string.select_adress_or_pickup;
                        break validation;
                    }
                }

                if (viewModel.selectedDeliveryTime == null) {
                    messageRes = R.string.select_delivery_times;
                    break validation;
                }

                // Company customers also need at least one national id and one company id, and at
                // most two of each.
                if (viewModel.customerType == 1) {
                    ArrayList<Attach> nationalIds = attachesOfType(viewModel.attachments.getValue(), 2);
                    if (nationalIds != null && nationalIds.size() == 0) {
                        messageRes = R.string.upload_national_id;
                        break validation;
                    }
                    ArrayList<Attach> companyIds = attachesOfType(viewModel.attachments.getValue(), 3);
                    if (companyIds != null && companyIds.size() == 0) {
                        messageRes = R.string.upload_company_id;
                        break validation;
                    }
                    if (attachesOfType(viewModel.attachments.getValue(), 2).size() > 2) {
                        messageRes = R.string.max_upload_national_id;
                        break validation;
                    }
                    if (attachesOfType(viewModel.attachments.getValue(), 3).size() > 2) {
                        messageRes = R.string.max_upload_company_id;
                        break validation;
                    }
                }

                String selectedDate = viewModel.selectedDate;
                DeliveryTime selectedTime = viewModel.selectedDeliveryTime;
                String to;
                // A missing time or end time is passed to DateUtils.isTimePassed as an empty
                // string.
                if (selectedTime == null || (to = selectedTime.getTo()) == null) {
                    to = "";
                }
                if (DateUtils.isTimePassed(selectedDate, to)) {
                    // This failure shows its own message and returns, so it does not go through
                    // messageRes.
                    c0.a.a.a.c(this, getResources().getString(R.string.select_valid_time), 1).show();
                    return;
                }

                ArrayList<Attach> uploadedPrescriptions = attachesOfType(viewModel.attachments.getValue(), 1);
                Integer uploadedCount = uploadedPrescriptions != null ? uploadedPrescriptions.size() : null;
                CheckBox pickUpCheckBox = (CheckBox) getViewById(R.id.pick_up_cb);
                boolean checked = pickUpCheckBox.isChecked();
                Bundle eventBundle = new Bundle();
                eventBundle.putString("num_prescription", String.valueOf(uploadedCount));
                eventBundle.putBoolean("is_pickUp", checked);
                // Logs an analytics event with the prescription count and the pick-up flag before
                // the upload starts.
                e.e.h0.m.b(this).a.e("UPLOAD_PRESCRIPTION_EVENT", eventBundle);

                PrescriptionViewModel model = viewModel;
                CheckBox pickUpBox = (CheckBox) getViewById(R.id.pick_up_cb);
                int pickUp = pickUpBox.isChecked() ? 1 : 0;
                EditText commentText = (EditText) getViewById(R.id.customer_comment);
                String userComment = commentText.getText().toString();
                RequestBody.Companion bodyFactory = RequestBody.Companion;
                Address address = (Address) model.getSelectedAddress().getValue();
                // With pick-up and no address, the address part is sent as the text null.
                String addressId = String.valueOf(address != null ? Integer.valueOf(address.getId()) : null);
                MediaType form = MultipartBody.FORM;
                RequestBody addressBody = bodyFactory.create(addressId, form);
                RequestBody storeBody = bodyFactory.create(String.valueOf(model.getStore().getId()), form);
                RequestBody typeBody = bodyFactory.create(String.valueOf(model.customerType), form);
                RequestBody pickUpBody = bodyFactory.create(String.valueOf(pickUp), form);
                DeliveryTime deliveryTime = model.selectedDeliveryTime;
                RequestBody timeBody = bodyFactory.create(
                    String.valueOf(deliveryTime != null ? deliveryTime.getId() : null), form);
                RequestBody dateBody = bodyFactory.create(model.selectedDate, form);
                RequestBody commentBody = bodyFactory.create(userComment, form);
                ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                if (model.attachments.getValue() != null) {
                    // Type 1 files are always sent as image[]; for company customers types 2–4
                    // also go out under their own names, while type 1 reaches the default branch
                    // and is skipped there. Person customers send only prescriptions. Example: a
                    // company with 2 prescriptions and 1 national id sends 3 parts.
                    for (Attach attach : model.attachments.getValue()) {
                        FileRequestBody fileBody = new FileRequestBody(attach.getFile(), "image/*", model);
                        if (attach.getType() == 1) {
                            File file = attach.getFile();
                            parts.add(MultipartBody.Part.createFormData("image[]", file != null ? file.getName() : null,
                                fileBody));
                        }
                        if (model.customerType == 1) {
                            File file = attach.getFile();
                            String fileName = file != null ? file.getName() : null;
                            String partName;
                            switch (attach.getType()) {
                                case 2:
                                    partName = "national_id[]";
                                    break;
                                case 3:
                                    partName = "company_id[]";
                                    break;
                                case 4:
                                    partName = "approval_image[]";
                                    break;
                                default:
                                    continue;
                            }
                            parts.add(MultipartBody.Part.createFormData(partName, fileName, fileBody));
                        }
                    }
                }
                // The upload's outcome is written to the uploadState object that onCreate handed
                // to observeResponse.
                model.request(model.apiService.uploadPrescription(addressBody, typeBody, storeBody, pickUpBody,
                    commentBody, timeBody, dateBody, parts), (ResponseState) model.uploadState.getValue());
                return;
            }
            c0.a.a.a.d(this, getString(messageRes), 0, true).show();
            return;
        }

        Button dateButton = (Button) getViewById(R.id.datePickerTimeline);
        if (clickedId != null && clickedId == dateButton.getId()) {
            DatePickerDialog dialog = datePickerDialog;
            // Guards against opening the already visible date dialog a second time.
            if (dialog != null && !dialog.isShowing()) {
                datePickerDialog.show();
            }
        }
    }

    /**
     * Returns the attaches of the given type, or null when there are no attaches at all.
     */
    private static ArrayList<Attach> attachesOfType(Iterable<Attach> attaches, int type) {
        // Returns null, not an empty list, for a missing list; the confirm checks rely on telling
        // these two cases apart.
        if (attaches == null) {
            return null;
        }
        ArrayList<Attach> filtered = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.getType() == type) {
                filtered.add(attach);
            }
        }
        return filtered;
    }

    public View getViewById(int id) {
        if (viewIdCache == null) {
            viewIdCache = new HashMap<>();
        }

        View view = viewIdCache.get(id);
        // A null result is stored too, but get returns null for it, so a view not found is looked
        // up again on each call.
        if (view == null) {
            view = findViewById(id);
            viewIdCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessors that let callbacks such as the Rx subscriber and CropResultCallback reach
     * the activity's fields.
     */
    public static final AttachAdapter getAttachAdapter(ConfirmPrescriptionActivity activity) {
        return activity.attachAdapter;
    }

    public static final PrescriptionViewModel getViewModel(ConfirmPrescriptionActivity activity) {
        return activity.viewModel;
    }

    public final String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public final ImageCropHelper getImageCropHelper() {
        return imageCropHelper.getValue();
    }

    /**
     * Asks for the storage and camera permissions, then takes a picture for the given request code
     * (11 national id, 21 company id, 31 prescription, 41 approval image).
     */
    public final void requestPictureCapture(final int requestCode) {
        // The camera only opens after storage and camera permissions are all granted; onSameThread
        // delivers Dexter's callbacks on the calling thread.
        Dexter.withContext(this).withPermissions(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        ).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // A timestamped prefix plus the random part added by createTempFile gives each
                    // capture its own file.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    // getExternalFilesDir returns null when external storage is unavailable, which
                    // ends here with NullPointerException.
                    Objects.requireNonNull(storageDir);
                    File imageFile;
                    try {
                        imageFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
                    } catch (IOException ioException) {
                        throw rethrow(ioException);
                    }

                    if (imageFile != null) {
                        // The authority must match the FileProvider declared for this package, or
                        // getUriForFile throws.
                        Uri imageUri = FileProvider.getUriForFile(ConfirmPrescriptionActivity.this,
                            ConfirmPrescriptionActivity.this.getPackageName() + ".fileprovider", imageFile);
                        if (imageUri != null) {
                            // Stored before the launch because the result callback only receives a
                            // boolean and reads the path from here.
                            ConfirmPrescriptionActivity.this.currentPhotoPath = imageFile.getAbsolutePath();
                            ActivityResultLauncher<Uri> launcher;
                            switch (requestCode) {
                                case 11:
                                    launcher = ConfirmPrescriptionActivity.this.nationCameraLauncher;
                                    break;
                                case 21:
                                    launcher = ConfirmPrescriptionActivity.this.companyCameraLauncher;
                                    break;
                                case 31:
                                    launcher = ConfirmPrescriptionActivity.this.prescriptionCameraLauncher;
                                    break;
                                case 41:
                                    launcher = ConfirmPrescriptionActivity.this.approvalCameraLauncher;
                                    break;
                                // An unknown code returns without launching, but the temp file has
                                // already been created and currentPhotoPath has already been set.
                                default:
                                    return;
                            }
                            launcher.launch(imageUri, null);
                        }
                    }
                } else {
                    // When a permission is denied, the app's settings page opens so the user can
                    // grant it there.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    String packageName = getPackageName();
                    Uri uri = Uri.fromParts("package", packageName, null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                if (token != null) {
                    // Continues the request without showing any rationale of its own.
                    token.continuePermissionRequest();
                }
            }
        }).onSameThread().check();
    }

    /**
     * Rethrows a checked exception without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException and the cast is erased at runtime, so
        // the original checked exception propagates; the return type lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}

/*
 * Builds the settings screen and handles every tap on it through the single onClick method.
 * onCreateView inflates the layout and routes the language, logout, back, terms, privacy, rate and
 * provider views to that one listener. It then reads the stored Setting to mark the active
 * language and reads the stored User to decide whether logout is shown. onClick dispatches by view
 * id. A language choice runs an asynchronous Realm transaction with success and error callbacks,
 * rate opens the store with a web fallback, and terms and privacy open PrivacyActivity and log an
 * event.
 */
package com.galtevik.view.ui.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galtevik.common.model.Setting;
import com.galtevik.common.model.User;
import com.galtevik.elezaby.R;
import com.galtevik.view.PrivacyActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.core.ui.dialog.LogoutDialogFragment;
import app.core.ui.settings.language.LanguageErrorCallback;
import app.core.ui.settings.language.LanguageSuccessCallback;
import app.core.ui.settings.language.LanguageTransaction;

import e.e.h0.m;

/**
 * The fragment is its own click listener, and it passes itself to the language success callback so
 * that callback can reach it after the transaction.
 */
public final class SettingFragment extends Fragment implements View.OnClickListener {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Assigned in onCreateView, so it is null until the view has been created.
	 */
	public View rootView;

	/**
	 * Created on the first logout tap and reused for later taps rather than rebuilt each time.
	 */
	public LogoutDialogFragment logoutDialogFragment;

	@Override
	public void onClick(View view) {

		// Boxing the id lets a null view fall through every branch, since each comparison first
		// checks id for null.
		Integer id = view != null ? view.getId() : null;

		if (id != null && id == R.id.logout_btn) {
			this.logoutDialogFragment = (LogoutDialogFragment) (this.logoutDialogFragment == null ? new LogoutDialogFragment() : this.logoutDialogFragment);
			LogoutDialogFragment dialog = this.logoutDialogFragment;

			FragmentActivity requireActivity = requireActivity();
			FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();

			dialog.H(supportFragmentManager, "LogoutDialogFragment");

		} else if (id != null && id == R.id.english_lang) {
			Realm realm = Realm.getDefaultInstance();
			// The Realm instance opened here is not closed in this method; it is handed to both
			// the success and error callbacks.
			realm.executeTransactionAsync(new LanguageTransaction("en"), new LanguageSuccessCallback(this, realm), new LanguageErrorCallback(realm));

		} else if (id != null && id == R.id.arabic_lang) {
			Realm realm = Realm.getDefaultInstance();
			realm.executeTransactionAsync(new LanguageTransaction("ar"), new LanguageSuccessCallback(this, realm), new LanguageErrorCallback(realm));

		} else if (id != null && id == R.id.rate_app_btn) {
			// If the fragment is detached, getActivity returns null and the builder appends the
			// text "null" in place of a package name.
			StringBuilder sb = new StringBuilder("market://details?id=");
			Activity activity = getActivity();
			String packageName = activity != null ? activity.getPackageName() : null;
			Uri goMarket = Uri.parse(sb.append(packageName).toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, goMarket);
			// NO_HISTORY keeps the store screen out of this app's back stack, and NEW_DOCUMENT
			// with MULTIPLE_TASK opens it as a separate task.
			int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
			flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
			intent.addFlags(flags);

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException exception) {
				// Reached when no installed app handles the market scheme, so the same package is
				// opened through the web store URL instead.
				sb = new StringBuilder("http://play.google.com/store/apps/details?id=");
				Activity activity1 = getActivity();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.append(activity1 != null ? activity1.getPackageName() : null).toString())));
			}

		} else if (id != null && id == R.id.back_btn) {
			// Does nothing when the fragment is not attached to an activity.
			FragmentActivity activity = getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}

		} else if (id != null && id == R.id.terms) {
			// The type extra picks the document: 1 here for terms, 0 in the privacy branch.
			startActivity(new Intent(getActivity(), PrivacyActivity.class).putExtra("type", 1));
			Context context = requireContext();
			Bundle bundle = new Bundle();
			bundle.putString("name", "Terms");
			m.b(context).a.e("terms_event", bundle);

		} else if (id != null && id == R.id.privacy) {
			startActivity(new Intent(getActivity(), PrivacyActivity.class).putExtra("type", 0));
			Context context = requireContext();
			Bundle bundle = new Bundle();
			bundle.putString("name", "Terms");
			m.b(context).a.e("privacy_event", bundle);

		} else if (id != null && id == R.id.provider_company) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("https://provider.example/"));
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		this.rootView = inflater.inflate(R.layout.fragment_setting, container, false);

		((CheckedTextView) rootView.findViewById(R.id.english_lang)).setOnClickListener(this);
		((CheckedTextView) rootView.findViewById(R.id.arabic_lang)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.logout_btn)).setOnClickListener(this);
		((ImageView) rootView.findViewById(R.id.back_btn)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.terms)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.privacy)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.rate_app_btn)).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.provider_company)).setOnClickListener(this);

		// One default instance serves both queries below and is closed before returning.
		Realm realm = Realm.getDefaultInstance();
		realm.e();

		// Null when no Setting has been stored, which the else branch treats as English.
		Setting setting = new RealmQuery<>(realm, Setting.class).g();

		if (setting != null) {
			String language = setting.getLanguage();
			// This is a string switch on the hash code, with equals guarding against collisions:
			// "ar" hashes to 97*31+114 = 3121 and "en" to 101*31+110 = 3241.
			switch (language.hashCode()) {
				case 3121:
					if (language.equals("ar")) {
						// The active language is checked and its listener removed, so tapping the
						// already selected option starts no transaction.
						CheckedTextView ar = rootView.findViewById(R.id.arabic_lang);
						ar.setChecked(true);
						CheckedTextView en = rootView.findViewById(R.id.english_lang);
						en.setChecked(false);
						((CheckedTextView) rootView.findViewById(R.id.arabic_lang)).setOnClickListener(null);
					}
					break;
				case 3241:
					if (language.equals("en")) {
						CheckedTextView en = rootView.findViewById(R.id.english_lang);
						en.setChecked(true);
						CheckedTextView ar = rootView.findViewById(R.id.arabic_lang);
						ar.setChecked(false);
						((CheckedTextView) rootView.findViewById(R.id.english_lang)).setOnClickListener(null);
					}
					break;
				// Any other stored language leaves both options as inflated and both listeners
				// attached.
				default:
			}
		} else {
			// With no stored Setting, English is shown as selected, but its listener stays
			// attached.
			CheckedTextView en = rootView.findViewById(R.id.english_lang);
			en.setChecked(true);
			CheckedTextView ar = rootView.findViewById(R.id.arabic_lang);
			ar.setChecked(false);
		}

		realm.e();
		User prefUser = new RealmQuery<>(realm, User.class).g();
		// With no stored User there is no session to end, so the logout button is removed from the
		// layout.
		if (prefUser == null) {
			TextView logoutBtn = rootView.findViewById(R.id.logout_btn);
			logoutBtn.setVisibility(View.GONE);
		}

		// Only the language string and the User null check are used from the query results, and
		// both are consumed before the close.
		realm.close();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}

/*
 * Shows the site's diesel history in a list and collects two float readings, which are handed to
 * the host LogBookActivity before it moves on. When online, onCreateView builds the views, wires
 * the listeners and requests the history with the token and site id from AppPreferences; when
 * offline, a dialog's button repeats that request once the network is back. A successful reply
 * sets the activity's date and then fills the list or shows the empty-state text. The Next button
 * writes the validated readings into the activity's dieselFill and balanceDiesel fields, then
 * calls setCurrentItem(false). The host must be a LogBookActivity, because the listeners and the
 * callback cast getActivity() to it.
 */
package com.torretra.airtel.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.DataAdapter;
import com.torretra.airtel.adapter.DieselAdapter;
import com.torretra.airtel.model.requestModel.DieselHistoryRequestModel;
import com.torretra.airtel.model.responceModel.DieselHistoryResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.activity.HomeActivity;
import com.torretra.airtel.view.activity.LogBookActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DieselFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DieselFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AppPreferences mAppPreferences;
    private DataAdapter adapter;
    private String mParam1;
    private String mParam2;
    private ProgressDialog mProgressDialog;
    private TextView mDataNotFoundTv;
    private View mView;
    private CardView mDataCard;
    private RecyclerView mDieselRv;
    /**
     * In the Next handler, mEBMeterReadingValue becomes balanceDiesel and mEBRunPIUValue becomes
     * dieselFill.
     */
    private EditText mEBMeterReadingValue,mEBRunPIUValue;
    private TextView mEBMeterReadingText,mEBRunPIUText,filterTv;
    private Button mNextBtn;
    private Dialog mDialogNetworkError;
    Context context;

    public DieselFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DieselFragment.
     */
    public static DieselFragment newInstance(String param1, String param2) {
        DieselFragment fragment = new DieselFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_diesel, container, false);
        // Must come before the request, which reads mAppPreferences and shows mProgressDialog,
        // both created in initialisation.
        initialisation();
        listener();
        if (Utils.isNetworkConnected(getActivity(), true)) {
            DieselHistoryRequestModel mRequestModel = new DieselHistoryRequestModel();
            // The token sent is the "user_id" preference string, alongside the stored site id.
            mRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
            mRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
            getDieselHistory(mRequestModel);
        } else {
            mDialogNetworkError.show();
            Button dialogButton = (Button) mDialogNetworkError.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes and the request repeats only once a connection is found;
                    // otherwise it stays open for another tap.
                    if (Utils.isNetworkConnected(getActivity(), true)) {
                        mDialogNetworkError.dismiss();
                        DieselHistoryRequestModel mRequestModel = new DieselHistoryRequestModel();
                        mRequestModel.setToken(mAppPreferences.getStringValue("user_id"));
                        mRequestModel.setSiteId(mAppPreferences.getStringValue("site_id"));
                        getDieselHistory(mRequestModel);
                    }
                }
            });
        }
        return mView;
    }

    // Initialisation View
    private void initialisation() {
        mDataNotFoundTv = (TextView) mView.findViewById(R.id.dataNotFoundTv);
        mDataCard = (CardView) mView.findViewById(R.id.dataCard);
        mDieselRv = (RecyclerView) mView.findViewById(R.id.recyclerDiesel);
        mProgressDialog = Utils.getProgressDialog(getActivity());
        mAppPreferences = AppPreferences.getPrefs(getActivity());
        mNextBtn= (Button) mView.findViewById(R.id.nextBtn);
        // Built once here, but shown only when the device is offline as the view is created.
        mDialogNetworkError = Utils.showInternetConnectionErrorDialog(getActivity(), getResources().getString(R.string.internet_connection_error));
        mEBMeterReadingText = (TextView) mView.findViewById(R.id.EBMeterReadingText);
        mEBRunPIUText = (TextView) mView.findViewById(R.id.EBRunPIUText);
        filterTv = (TextView) mView.findViewById(R.id.filterTv);
        mEBMeterReadingValue=(EditText)mView.findViewById(R.id.EBMeterReadingValue);
        mEBRunPIUValue=(EditText)mView.findViewById(R.id.EBRunPIUValue);
    }

    // Listener set
    private void listener() {
        // The host's month picker is given filterTv itself, rather than a value read from it.
        filterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LogBookActivity)getActivity()).callMonthPickerDialog(filterTv);
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidate has already parsed both fields as floats, so the parseFloat calls in
                // this block cannot throw NumberFormatException.
                if(isValidate()==true) {
                    ((LogBookActivity) getActivity()).dieselFill = Float.parseFloat(mEBRunPIUValue.getText().toString().trim());
                    ((LogBookActivity) getActivity()).balanceDiesel = Float.parseFloat(mEBMeterReadingValue.getText().toString().trim());
                    ((LogBookActivity) getActivity()).setCurrentItem(false);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Validation
     */
    private boolean  isValidate(){
        // The meter reading is checked first. Only the first field that is not a number gets the
        // error and the focus.
        if (!isNumber(mEBMeterReadingValue)) {
            mEBMeterReadingValue.setError(getResources().getString(R.string.value_required));
            mEBMeterReadingValue.requestFocus();
            return false;
        }else{
            mEBMeterReadingValue.setError(null);
        }
        if (!isNumber(mEBRunPIUValue)) {
            mEBRunPIUValue.setError(getResources().getString(R.string.value_required));
            mEBRunPIUValue.requestFocus();
            return false;
        }else{
            mEBRunPIUValue.setError(null);
        }
        return true;
    }

    /** Whether the field's trimmed text is what the Next button parses as a float. */
    private boolean isNumber(EditText field) {
        try {
            // Float.parseFloat also accepts a sign, a decimal point and exponent forms such as
            // "1e3", so such text counts as a number and passes validation.
            Float.parseFloat(field.getText().toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Call Api Get Diesel History
    public void getDieselHistory(DieselHistoryRequestModel mRequestModel) {
        // Shown on every call, including retries from the network dialog; each reply branch and
        // each failure dismisses it.
        mProgressDialog.show();

        Call<DieselHistoryResponceModel> call = ServiceGenerator.getInstance().getClientService().getDieselHistory(mRequestModel);

        call.enqueue(new Callback<DieselHistoryResponceModel>() {
            @Override
            public void onResponse(Call<DieselHistoryResponceModel> call, Response<DieselHistoryResponceModel> response) {
                // A reply that comes after the user has left has no screen to show it in.
                if (!isAdded()) return;
                // On success the reply's date goes to the host activity before the list is
                // handled, even when the result list is empty.
                if (response.body() != null && response.body().isStatus()) {
                    ((LogBookActivity)getActivity()).setDateTime(response.body().getDate());
                    if (response.body().getResult().size() == 0) {
                        mDataNotFoundTv.setVisibility(View.VISIBLE);
                        mDataCard.setVisibility(View.GONE);
                    } else {
                        mDataNotFoundTv.setVisibility(View.GONE);
                        mDataCard.setVisibility(View.VISIBLE);
                        // Each successful reply builds a new DieselAdapter and layout manager,
                        // replacing whatever the list showed before.
                        DieselAdapter adapter = new DieselAdapter(getActivity(), response.body().getResult());

                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(((LogBookActivity) getActivity()), LinearLayoutManager.VERTICAL, false);
                        mDieselRv.setLayoutManager(mLayoutManager);
                        mDieselRv.setItemAnimator(new DefaultItemAnimator());
                        mDieselRv.setAdapter(adapter);

                    }
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() == 1) {
                    // Status false with change 1 clears the shared HomeActivity site data and logs
                    // out through the host activity.
                    HomeActivity.mSiteDate.clear();
                    Utils.logOut((LogBookActivity) getActivity());
                } else if (response.body() != null && !response.body().isStatus()) {
                    String error = response.body().getMessage();
                    Utils.showErrorDialog(getActivity(), error).show();
                } else {
                    Utils.showErrorDialog(getActivity(), getResources().getString(R.string.server_error)).show();
                }
                // Runs after every response branch, so the dialog closes on success, logout and
                // error alike.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DieselHistoryResponceModel> call, Throwable t) {

                // A failure only dismisses the dialog; no error message is shown and no retry is
                // offered.
                mProgressDialog.dismiss();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

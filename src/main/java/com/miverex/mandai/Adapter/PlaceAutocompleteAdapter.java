/*
 * An ArrayAdapter of place suggestions from the Google Places SDK. Each filter pass sends the
 * typed text to findAutocompletePredictions, waits for the answer on the filter's worker thread,
 * and publishes the list on the UI thread. getCount, getItem and getView then read that list. The
 * predictions field is the state shared between the filter and the view methods. Rows use the
 * platform two-line layout, with primary text in text1 and secondary text in text2.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {
    private PlacesClient placesClient;
    private List<AutocompletePrediction> predictions;

    public PlaceAutocompleteAdapter(Context context,
                                    PlacesClient placesClient) {
        // text1 is passed as the text view resource so that super.getView knows which view to
        // fill.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.placesClient = placesClient;
    }

    /**
     * predictions stays null until the first non-empty result arrives, so getCount reports 0
     * until then.
     */
    @Override
    public int getCount() {
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public Object getItem(int i) {
        // Callers must ask only for indexes below getCount; before any result arrives, predictions
        // is null.
        return predictions.get(i);
    }

    public AutocompletePrediction getPrediction(int i) {
        return predictions.get(i);
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter object.
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // When a suggestion is picked, its full unstyled text is what the input field
                    // shows.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                List<AutocompletePrediction> filterData = new ArrayList<>();

                // Only a null constraint skips the query; an empty but non-null string is still
                // sent to Places.
                if (constraint != null) {

                    filterData = queryPredictions(PlaceAutocompleteAdapter.this,constraint);
                }
                filterResults.values = filterData;
                // queryPredictions returns null on failure, which is reported as zero results.
                filterResults.count = filterData != null ? filterData.size() : 0;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    if (results != null && results.count > 0) {
                        // The list is assigned in publishResults, which runs on the UI thread,
                        // before the views are told to refresh.
                        predictions = (List<AutocompletePrediction>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };
    }

    // Blocks the calling thread for up to 60 seconds while the predictions are fetched
    static List queryPredictions(PlaceAutocompleteAdapter placeAutocompleteAdapter, CharSequence constraint) {
        LatLng southwest = new LatLng(-33.88049,151.184363);
        LatLng northeast = new LatLng(-33.858754,151.229596);
        RectangularBounds latLngBounds = RectangularBounds.newInstance(southwest,northeast);
        // Suggestions are restricted to country "IN", and each query gets a new session token.
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder().setQuery(constraint.toString()).setCountry("IN").setSessionToken(AutocompleteSessionToken.newInstance());
        Task<FindAutocompletePredictionsResponse> findAutocompletePredictionsResponseTask = placeAutocompleteAdapter.placesClient.findAutocompletePredictions(builder.build());
        List<AutocompletePrediction> listPredictions = null;
        try {
            // A timeout, interruption or failure is only logged. Control then falls to the
            // isSuccessful check below.
            Tasks.await(findAutocompletePredictionsResponseTask,60L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }
        // A task that failed, or that was still pending after the wait, is not successful, so null
        // is returned.
        if (findAutocompletePredictionsResponseTask.isSuccessful() && findAutocompletePredictionsResponseTask.getResult() != null){
            FindAutocompletePredictionsResponse response = findAutocompletePredictionsResponseTask.getResult();
            listPredictions = response.getAutocompletePredictions();
        }
        return listPredictions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses or inflates the row and fills text1 from getItem. Both texts are
        // then set again below.
        View view = super.getView(position, convertView, parent);
        AutocompletePrediction item = predictions.get(position);

        TextView textView1 = view.findViewById(android.R.id.text1);
        TextView textView2 = view.findViewById(android.R.id.text2);

        if (item != null) {
            // Sets the primary and secondary text for a row.
            // Note that getPrimaryText() and getSecondaryText() return a CharSequence that may
            // contain styling based on the given CharacterStyle.

            textView1.setText(item.getPrimaryText(null));
            textView2.setText(item.getSecondaryText(null));

        }
        return view;
    }
}

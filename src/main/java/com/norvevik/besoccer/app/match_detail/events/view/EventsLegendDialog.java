/*
 * Shows a list of match events as a two-column grid inside a dialog with a close icon. The list
 * comes in through the fragment arguments: newInstance stores it, onCreate reads it back into
 * eventList, onCreateDialog inflates the layout and finds the RecyclerView, and onStart fills that
 * view. The fragment lifecycle runs these steps in that order, so recyclerView and eventList are
 * both in place before the adapter is built.
 */
package com.norvevik.besoccer.app.match_detail.events.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvevik.besoccer.app.R;
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter;
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.EventLegendAdapterDelegate;
import com.norvevik.besoccer.app.models.GenericItem;
import com.norvevik.besoccer.app.models.match_detail.Event;

import java.util.ArrayList;
import java.util.List;

public class EventsLegendDialog extends DialogFragment {

  RecyclerView recyclerView;

  List<Event> eventList;

  public static EventsLegendDialog newInstance(List<Event> eventList) {
    Bundle args = new Bundle();
    EventsLegendDialog fragment = new EventsLegendDialog();
    // The list passed in must be an ArrayList of Parcelable events, because it is cast before
    // being stored; getBundleArgs reads it back under this same key.
    args.putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events", (ArrayList<? extends Parcelable>) eventList);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reading the arguments here puts eventList in place before onStart builds the adapter.
    getBundleArgs();
  }

  private void getBundleArgs() {
    Bundle args = getArguments();
    if (args != null) {
      // Without arguments or without this key, eventList stays null and the grid is left empty.
      eventList = args.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events");
    }
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Get the layout inflater
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    // Inflate and set the layout for the dialog
    // Pass null as the parent view because its going in the dialog layout
    View view = inflater.inflate(R.layout.dialog_legend_events, null);
    recyclerView = view.findViewById(R.id.dialog_legend_events_rv_events);

    ImageView iv_close_dialog = view.findViewById(R.id.dialog_legend_iv_close);
    // Dismissing the fragment also closes the dialog it owns.
    iv_close_dialog.setOnClickListener(view1 -> this.dismiss());

    // Create a new Dialog with the app dialog theme
    Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
    // Remove the Dialog title
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Transparent background
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    // Resize the dialog when the soft keyboard is shown
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Set the content of the dialog

    dialog.setContentView(view);
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    setupRecylerAdapter();
  }

  private void setupRecylerAdapter() {
    // A new adapter is attached each time onStart runs, so coming back to the dialog rebuilds the
    // grid from eventList.
    RecyclerAdapter recyclerAdapter = RecyclerAdapter.with(new EventLegendAdapterDelegate());
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    recyclerView.setAdapter(recyclerAdapter);
    if (eventList != null) {
      // The list is copied into a GenericItem list because that is what the adapter accepts; this
      // compiles only because Event is a GenericItem subtype.
      List<GenericItem> itemList = new ArrayList<>(eventList);
      recyclerAdapter.swapItems(itemList);
    }
  }
}

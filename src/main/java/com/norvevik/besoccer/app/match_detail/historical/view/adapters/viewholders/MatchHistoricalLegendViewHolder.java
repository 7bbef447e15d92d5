/*
 * Row holder for a legend inflated from a fixed layout; its bind ignores the item, so the row
 * shows only what that layout contains.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders;

import android.view.ViewGroup;

import com.norvevik.besoccer.app.R;
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder;
import com.norvevik.besoccer.app.models.GenericItem;

public class MatchHistoricalLegendViewHolder extends BaseViewHolder {

  public MatchHistoricalLegendViewHolder(ViewGroup parent) {
    super(parent, R.layout.historical_legend_item);
  }

  @Override public void bind(GenericItem item) {

  }
}

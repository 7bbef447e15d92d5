/*
 * Lets a delegating list adapter show PlayerGlobalStats items: it claims those items, creates a
 * PlayerStatsViewHolders for each row and hands each item to that holder's bind method.
 */
package com.norvevik.besoccer.app.player_detail.stats.adapters.delegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate;
import com.norvevik.besoccer.app.models.GenericItem;
import com.norvevik.besoccer.app.models.player_detail.PlayerGlobalStats;
import com.norvevik.besoccer.app.player_detail.stats.adapters.viewholders.PlayerStatsViewHolders;

import java.util.List;

public class PlayerStatsAdapterDelegate extends BaseAdapterDelegate<PlayerGlobalStats, PlayerStatsViewHolders> {


  @Override
  protected boolean isForViewType(@NonNull GenericItem item, @NonNull List<GenericItem> items, int position) {
    // Items of any other type are left for other delegates.
    return item instanceof PlayerGlobalStats;
  }

  @NonNull @Override
  protected PlayerStatsViewHolders onCreateViewHolder(@NonNull ViewGroup parent) {
    return new PlayerStatsViewHolders(parent);
  }

  @Override
  protected void onBindViewHolder(@NonNull PlayerGlobalStats item, @NonNull PlayerStatsViewHolders playerStatsViewHolders, @NonNull List<Object> payloads) {
    // Payloads are ignored, so every bind redraws the whole row from the item.
    playerStatsViewHolders.bind(item);
  }
}

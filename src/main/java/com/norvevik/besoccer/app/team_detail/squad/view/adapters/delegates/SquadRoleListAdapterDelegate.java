/*
 * Lets a delegating list adapter show SquadRole items, each in a SquadRoleGridViewHolder that
 * receives the click listener given to this delegate.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate;
import com.norvevik.besoccer.app.models.GenericItem;
import com.norvevik.besoccer.app.models.teams.SquadRole;
import com.norvevik.besoccer.app.team_detail.callbacks.PlayerOnClickListener;
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders.SquadRoleGridViewHolder;

import java.util.List;

public class SquadRoleListAdapterDelegate extends BaseAdapterDelegate<SquadRole, SquadRoleGridViewHolder> {

  /**
   * Every view holder this delegate creates shares this one listener.
   */
  private PlayerOnClickListener playerOnClickListener;

  public SquadRoleListAdapterDelegate(PlayerOnClickListener playerOnClickListener) {
    this.playerOnClickListener = playerOnClickListener;
  }

  @Override
  protected boolean isForViewType(@NonNull GenericItem item, @NonNull List<GenericItem> items, int position) {
    // Only SquadRole items are claimed; all others fall to other delegates.
    return item instanceof SquadRole;
  }

  @NonNull @Override
  protected SquadRoleGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    // Each new holder gets the same listener instance rather than a copy.
    return new SquadRoleGridViewHolder(parent, playerOnClickListener);
  }

  @Override protected void onBindViewHolder(@NonNull SquadRole item, @NonNull SquadRoleGridViewHolder squadRoleGridViewHolder, @NonNull List<Object> list) {
    // The payload list is not used, so each bind is a full rebind of the item.
    squadRoleGridViewHolder.bind(item);
  }
}

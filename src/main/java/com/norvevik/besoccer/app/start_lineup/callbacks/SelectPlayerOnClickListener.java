/*
 * Callback pair for selection and unselection, each passing the affected LineupPlayers value.
 */
package com.norvevik.besoccer.app.start_lineup.callbacks;

import com.norvevik.besoccer.app.models.lineups.LineupPlayers;

public interface SelectPlayerOnClickListener {

  void onPlayerRoleSelected(LineupPlayers lineupPlayers);

  void onPlayerRoleUnSelected(LineupPlayers lineupPlayers);
}

/*
 * Callback interface that takes one LineupPlayers value for each deletion event.
 */
package com.norvevik.besoccer.app.start_lineup.callbacks;

import com.norvevik.besoccer.app.models.lineups.LineupPlayers;

public interface DeletePlayerListener {
  void onPlayerDeleted(LineupPlayers lineupPlayers);
}

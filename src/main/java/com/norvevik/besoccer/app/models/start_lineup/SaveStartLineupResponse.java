/*
 * Wraps a single Response value and exposes it through a read-only getter.
 */
package com.norvevik.besoccer.app.models.start_lineup;

import com.norvevik.besoccer.app.models.Response;

public class SaveStartLineupResponse {

  Response response;

  public Response getResponse() {
    return response;
  }
}

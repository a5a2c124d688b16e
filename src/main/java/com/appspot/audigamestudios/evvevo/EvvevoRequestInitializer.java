package com.appspot.audigamestudios.evvevo;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

/**
 * Initializes every request of the evvevo service, for {@link Evvevo.Builder}: the common
 * parameters of the base class, then {@link #initializeEvvevoRequest} for subclasses to override.
 */
public class EvvevoRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  public EvvevoRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public EvvevoRequestInitializer(String key) {
    super(key);
  }

  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request)
      throws IOException {
    super.initializeJsonRequest(request);
    initializeEvvevoRequest((EvvevoRequest<?>) request);
  }

  /**
   * Initializes an evvevo request; does nothing unless overridden.
   */
  protected void initializeEvvevoRequest(EvvevoRequest<?> request) throws IOException {
  }
}

package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageGraphGraphMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageGraphGraphMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("evvevo_key")
  private String evvevoKey;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String graph;

  /**
   * @return value or {@code null} for none
   */
  public String getEvvevoKey() {
    // The key and the graph are set independently. Either may be null while the other is present.
    return evvevoKey;
  }

  /**
   * @param evvevoKey evvevoKey or {@code null} for none
   */
  public ApiMessageGraphGraphMessage setEvvevoKey(String evvevoKey) {
    this.evvevoKey = evvevoKey;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGraph() {
    return graph;
  }

  /**
   * @param graph graph or {@code null} for none
   */
  public ApiMessageGraphGraphMessage setGraph(String graph) {
    // The graph is held as a single string and never parsed here. Any content, including an empty
    // string, is stored unchanged.
    this.graph = graph;
    return this;
  }

  /**
   * Narrows the inherited set to this class so it chains like setEvvevoKey and setGraph.
   */
  @Override
  public ApiMessageGraphGraphMessage set(String fieldName, Object value) {
    return (ApiMessageGraphGraphMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageGraphGraphMessage clone() {
    return (ApiMessageGraphGraphMessage) super.clone();
  }

}

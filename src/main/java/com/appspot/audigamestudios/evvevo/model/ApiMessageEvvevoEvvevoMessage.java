package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageEvvevoEvvevoMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageEvvevoEvvevoMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("evvevo_key")
  private String evvevoKey;

  /**
   * The value may be {@code null}.
   */
  @Key("build_graph")
  private String buildGraph;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String cover;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String duration;

  /**
   * The value may be {@code null}.
   */
  @Key("editor_graph")
  private String editorGraph;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String pegi;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String presentation;

  /**
   * The value may be {@code null}.
   */
  @Key("publish_graph")
  private String publishGraph;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String theme;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long version;

  /**
   * @return value or {@code null} for none
   */
  public String getEvvevoKey() {
    // Returns the stored reference directly. Null means the field was never set or was last set to
    // null.
    return evvevoKey;
  }

  /**
   * @param evvevoKey evvevoKey or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setEvvevoKey(String evvevoKey) {
    this.evvevoKey = evvevoKey;
    // Returning this lets calls chain, e.g. new
    // ApiMessageEvvevoEvvevoMessage().setName(a).setTheme(b), with every call acting on the
    // same instance.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getBuildGraph() {
    return buildGraph;
  }

  /**
   * @param buildGraph buildGraph or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setBuildGraph(String buildGraph) {
    this.buildGraph = buildGraph;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCover() {
    return cover;
  }

  /**
   * @param cover cover or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setCover(String cover) {
    this.cover = cover;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDuration() {
    return duration;
  }

  /**
   * @param duration duration or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setDuration(String duration) {
    this.duration = duration;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEditorGraph() {
    return editorGraph;
  }

  /**
   * @param editorGraph editorGraph or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setEditorGraph(String editorGraph) {
    this.editorGraph = editorGraph;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPegi() {
    return pegi;
  }

  /**
   * @param pegi pegi or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setPegi(String pegi) {
    this.pegi = pegi;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPresentation() {
    return presentation;
  }

  /**
   * @param presentation presentation or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setPresentation(String presentation) {
    this.presentation = presentation;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPublishGraph() {
    return publishGraph;
  }

  /**
   * @param publishGraph publishGraph or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setPublishGraph(String publishGraph) {
    this.publishGraph = publishGraph;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTheme() {
    return theme;
  }

  /**
   * @param theme theme or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setTheme(String theme) {
    this.theme = theme;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getVersion() {
    // This is a boxed Long. Assigning the result to a long unboxes it and throws
    // NullPointerException when no version is set.
    return version;
  }

  /**
   * @param version version or {@code null} for none
   */
  public ApiMessageEvvevoEvvevoMessage setVersion(Long version) {
    // A null argument clears the version, so a later getVersion returns null again.
    this.version = version;
    return this;
  }

  /**
   * Narrows the return type of the inherited set, so chained calls keep this class. The cast holds
   * because the inherited method returns the receiver itself.
   */
  @Override
  public ApiMessageEvvevoEvvevoMessage set(String fieldName, Object value) {
    return (ApiMessageEvvevoEvvevoMessage) super.set(fieldName, value);
  }

  /**
   * Narrows the inherited clone to this class. The cast holds because the copy keeps the runtime
   * class of the receiver.
   */
  @Override
  public ApiMessageEvvevoEvvevoMessage clone() {
    return (ApiMessageEvvevoEvvevoMessage) super.clone();
  }

}

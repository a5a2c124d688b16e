/*
 * Holds one evvevo's metadata as a RushObject, copied from an API message or set field by field,
 * with its graph kept as a raw JSON string. The first call to getStart, getChoice or
 * getChoiceDescription parses that string with Gson into an EvvevoBuildGraph, and later calls
 * reuse the parsed graph. The parsed graph and the downloaded flag are marked @RushIgnore, so they
 * are left out of storage, while local is stored.
 */
package me.evvevo.evvevo.models;

import co.uk.rushorm.core.RushObject;
import co.uk.rushorm.core.annotations.RushIgnore;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Evvevo extends RushObject {
    private String key;
    private String name;
    private String presentation;
    private String cover;
    private String duration;
    private String theme;
    private String pegi;
    private Long version;
    /**
     * Raw graph JSON; it is parsed lazily into evvevoBuildGraph.
     */
    private String buildGraph;

    @RushIgnore
    private EvvevoBuildGraph evvevoBuildGraph;
    @RushIgnore
    private boolean downloaded;
    private boolean local;

    public Evvevo() { }

    /**
     * Copies every field of the API message, including the unparsed buildGraph JSON.
     */
    public Evvevo(ApiMessageEvvevoEvvevoMessage am) {
        key = am.getEvvevoKey();
        name = am.getName();
        presentation = am.getPresentation();
        cover = am.getCover();
        duration = am.getDuration();
        theme = am.getTheme();
        pegi = am.getPegi();

        if (am.getVersion() != null)
            version = am.getVersion();

        buildGraph = am.getBuildGraph();
    }

    // Use Gson to deserialize
    private void setEvvevoBuildGraph() {
        // Parses the current buildGraph string anew on each call; the callers below only call it
        // while evvevoBuildGraph is still null, so the parse happens once.
        Gson gson = new GsonBuilder().create();
        evvevoBuildGraph = gson.fromJson(buildGraph, EvvevoBuildGraph.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Evvevo evvevo = (Evvevo) o;

        // Two evvevos are equal when their keys match, including when both keys are null; all
        // other fields are ignored.
        return key != null ? key.equals(evvevo.key) : evvevo.key == null;

    }
    public String getBuildGraph() {
        return buildGraph;
    }

    /**
     * Returns the block stored under that name, or null when the graph has no such block.
     */
    public EvvevoBuildGraphBlock getChoice(String key) {
        if (evvevoBuildGraph == null)
            setEvvevoBuildGraph();

        return evvevoBuildGraph.findBlock(key);
    }

    public String getChoiceDescription(String key) {
        if (evvevoBuildGraph == null)
            setEvvevoBuildGraph();

        EvvevoBuildGraphBlock block = evvevoBuildGraph.findBlock(key);

        // A missing block gives an empty description instead of null.
        return block != null ? block.getChoice() : "";
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPegi() {
        return pegi;
    }

    public String getPresentation() {
        return presentation;
    }

    /**
     * The start block is found by its Start type through EvvevoBuildGraph.getStartBlock, not
     * through the graph's start field.
     */
    public EvvevoBuildGraphBlock getStart() {
        if (evvevoBuildGraph == null)
            setEvvevoBuildGraph();

        return evvevoBuildGraph.getStartBlock();
    }

    public String getTheme() {
        return theme;
    }

    public Long getVersion() {
        return version;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isLocal() {
        return local;
    }

    public void setBuildGraph(String buildGraph) { this.buildGraph = buildGraph; }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setKey(String key) { this.key = key; }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPegi(String pegi) {
        this.pegi = pegi;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public void setTheme(String theme) { this.theme = theme; }

    public void setVersion(Long version) { this.version = version; }
}

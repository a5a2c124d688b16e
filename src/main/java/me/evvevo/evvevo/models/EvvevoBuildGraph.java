/*
 * Graph of blocks parsed from JSON and keyed by block name. findBlock compares each key to the
 * requested name and returns null when none matches. getStartBlock returns the first block typed
 * Start in the map's iteration order, which HashMap leaves unspecified when several such blocks
 * exist.
 */
package me.evvevo.evvevo.models;

import java.util.HashMap;
import java.util.Map;

public class EvvevoBuildGraph {
    private String start;
    private HashMap<String, EvvevoBuildGraphBlock> blocks;

    public EvvevoBuildGraphBlock findBlock(String blockName) {
        for (Map.Entry<String, EvvevoBuildGraphBlock> block : blocks.entrySet())
            if (block.getKey().equals(blockName)) return block.getValue();

        return null;
    }

    public HashMap<String, EvvevoBuildGraphBlock> getBlocks() {
        return blocks;
    }

    public String getStart() {
        return start;
    }

    public EvvevoBuildGraphBlock getStartBlock() {
        for (Map.Entry<String, EvvevoBuildGraphBlock> block : blocks.entrySet())
            if (block.getValue().getType().equals(EvvevoBuildGraphBlock.START))
                return block.getValue();

        return null;
    }

    public void setBlocks(HashMap<String, EvvevoBuildGraphBlock> blocks) {
        this.blocks = blocks;
    }

    public void setStart(String start) {
        this.start = start;
    }
}

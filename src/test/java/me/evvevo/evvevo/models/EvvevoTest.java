/*
 * Plain JUnit tests, run without Robolectric, for the story graph model and the localization
 * lookup. GRAPH is JSON naming a start block plus blocks keyed by id, each with a type, a sound,
 * the ids its first and second choices lead to, choice text and an optional timer. The graph test
 * walks from the start block to both branches and then looks up an id that is not in the graph.
 */
package me.evvevo.evvevo.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.localization.Localization;

public class EvvevoTest {
    /**
     * intro leads to cave (first) and forest (second), and cave leads to end with a timer of 3.
     * forest has no timer and is of type End, which the test expects to read as timer 0 and a
     * final choice.
     */
    static final String GRAPH = "{\"start\":\"intro\",\"blocks\":{"
            + "\"intro\":{\"type\":\"Start\",\"sound\":\"http://h/f/intro.wav\",\"first\":\"cave\",\"second\":\"forest\",\"choice\":\"Begin\"},"
            + "\"cave\":{\"type\":\"Step\",\"sound\":\"http://h/f/cave.wav\",\"first\":\"end\",\"choice\":\"Enter the cave\",\"timer\":3},"
            + "\"forest\":{\"type\":\"End\",\"sound\":\"http://h/f/forest.wav\",\"choice\":\"Walk to the forest\"},"
            + "\"end\":{\"type\":\"End\",\"sound\":\"http://h/f/end.wav\",\"choice\":\"Rest\"}}}";

    @Test
    public void buildGraphIsWalkedFromTheStartBlockThroughItsChoices() {
        Evvevo evvevo = new Evvevo();
        evvevo.setBuildGraph(GRAPH);

        EvvevoBuildGraphBlock start = evvevo.getStart();
        assertEquals("http://h/f/intro.wav", start.getSound());
        EvvevoBuildGraphBlock left = evvevo.getChoice(start.getFirst());
        assertEquals("Enter the cave", left.getChoice());
        assertEquals(3, left.getTimer());
        assertEquals(false, left.isFinalChoice());
        EvvevoBuildGraphBlock right = evvevo.getChoice(start.getSecond());
        assertEquals(true, right.isFinalChoice());
        assertEquals(0, right.getTimer());

        assertEquals("Walk to the forest", evvevo.getChoiceDescription("forest"));
        // An unknown id gives an empty description, but a null block.
        assertEquals("", evvevo.getChoiceDescription("nowhere"));
        assertNull(evvevo.getChoice("nowhere"));
    }

    @Test
    public void localizationFallsBackToTheDefaultKey() {
        // Lookup is case sensitive. "HORROR" maps to R.string.horror, while "horror" and null both
        // fall back to DEFAULT, whose id is Android's untitled string.
        assertEquals(R.string.horror, Localization.getKey("HORROR").getId());
        assertEquals(Localization.DEFAULT, Localization.getKey("horror"));
        assertEquals(Localization.DEFAULT, Localization.getKey(null));
        assertEquals(android.R.string.untitled, Localization.DEFAULT.getId());
    }
}

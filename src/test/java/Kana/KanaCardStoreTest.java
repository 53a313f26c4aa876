/*
 * Checks the card store's Match, which picks the card whose reading starts the given string,
 * preferring the longest such reading and ignoring case, or gives -1 when none fits. It also
 * checks FirstCard and NextCard, which together hand out 74 distinct cards per round.
 */
package Kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class KanaCardStoreTest
{
    private final KanaCardStore store = new KanaCardStore();

    private String match(String s)
    {
        return store.card[store.Match(s)].Meaning();
    }

    @Test
    public void matchPrefersTheLongerReadingAndIgnoresCase()
    {
        assertEquals("tsu", match("tsunami"));
        assertEquals("shi", match("shita"));
        assertEquals("na", match("nani"));
        assertEquals("ka", match("KAna"));
        assertEquals(-1, store.Match("xyz"));
    }

    @Test
    public void eachRoundHandsOutEveryCardOnce()
    {
        for (int round = 0; round < 2; round++)
        {
            Set cards = new HashSet();
            for (KanaCard c = store.FirstCard(); c != null; c = store.NextCard())
                cards.add(c);
            assertEquals(74, cards.size());
            // After the last card NextCard stays null until FirstCard starts a new round, and the
            // second pass of the loop checks that this round again hands out the whole deck.
            assertNull(store.NextCard());
        }
    }
}

/*
 * Drives the MIDlet through Phone, which starts it headless and presses commands by label,
 * checking screen titles, command labels, results text and painted pixels. The Learn test covers a
 * short session with a pause and resume, another answers all 74 cards, the Convert test checks
 * where cards and text are drawn, and the last exits from the first two screens.
 */
package Kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

//
// Each job of the MIDlet, driven in MicroEmulator's headless host as a user picks the commands.
//
public class KanaMIDletTest
{
    static final int Grey = 0xD3D3D3; // fill of the placeholder card pictures
    static final int White = 0xFFFFFF;

    @Test
    public void learnShowsCardsAndResults() throws Exception
    {
        Phone.start();
        assertEquals("Kana", Phone.current().getTitle());
        assertEquals("Learn Convert Exit", Phone.labels());

        Phone.press("Learn");
        assertTrue(Phone.current() instanceof KanaCanvas);
        assertEquals("Exit Reveal", Phone.labels());
        Phone.press("Reveal");
        assertEquals("Yes No", Phone.labels());
        // a call pauses the MIDlet mid-session; on resume the revealed card is still there
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        access.startApp();
        // settle lets the display finish its queued work, so the labels are read only after the
        // resume has taken effect.
        Phone.settle();
        assertEquals("Yes No", Phone.labels());
        Phone.press("Yes");
        Phone.press("Reveal");
        Phone.press("No");
        assertEquals("Exit Reveal", Phone.labels());

        Phone.press("Exit");
        assertEquals("Results", Phone.current().getTitle());
        // Two cards were viewed, the first answered Yes and the second No, giving one known and
        // one not known.
        assertEquals("Your results:\nTotal viewed: 2\nTotal known: 1\nTotal not known: 1", text(Phone.current()));
        Phone.press("Exit");
        assertTrue(Phone.ended());
    }

    @Test
    public void answeringTheWholeDeckShowsResults() throws Exception
    {
        Phone.start();
        Phone.press("Learn");
        int answered = 0;
        // The loop ends once the deck runs out and the results Form replaces the canvas.
        while (Phone.current() instanceof KanaCanvas)
        {
            Phone.press("Reveal");
            Phone.press("Yes");
            answered++;
        }
        assertEquals(74, answered);
        assertEquals("Your results:\nTotal viewed: 74\nTotal known: 74\nTotal not known: 0", text(Phone.current()));
    }

    @Test
    public void convertDrawsKanaAsCardsAndTheRestAsText() throws Exception
    {
        Phone.start();
        Phone.press("Convert");
        // "ka", an "x" that no card reads, then five "na": the last one no longer fits on the first row
        assertEquals(Phone.midlet.writeForm, Phone.current());
        Phone.midlet.str.setString("kaxnanananana");
        Phone.press("Convert");
        KanaCanvas canvas = (KanaCanvas) Phone.current();
        int w = canvas.getWidth();
        int[] rgb = paint(canvas);

        int grey = 0;
        for (int i = 0; i < rgb.length; i++)
            if (rgb[i] == Grey)
                grey++;
        // Each 32 x 32 grey card covers 1024 pixels, so one ka and five na give 6144 grey pixels.
        assertEquals("six 32 x 32 cards", 6 * 32 * 32, grey);
        // The test expects the first card to cover x 16, y 10 + 16 on the first row, and the
        // wrapped card to cover the same x one row lower, at y 57 + 16.
        assertEquals("first card", Grey, rgb[(10 + 16) * w + 16]);
        assertEquals("card that wrapped to the second row", Grey, rgb[(57 + 16) * w + 16]);
        boolean ink = false;
        // Searches a box one large-font line high and one 'x' wide, starting right of the first
        // card at x 32, y 26; any non-white pixel there counts as ink.
        for (int y = 26; y < 26 + canvas.largeFont.getHeight(); y++)
            for (int x = 32; x < 32 + canvas.largeFont.charWidth('x'); x++)
                ink |= rgb[y * w + x] != White;
        assertTrue("the x drawn as text after the first card", ink);

        // Again returns to the write form with its text cleared, so converting at once paints
        // nothing and the canvas must be all white.
        Phone.press("Again");
        assertEquals(Phone.midlet.writeForm, Phone.current());
        assertEquals("", Phone.midlet.str.getString());
        Phone.press("Convert");
        rgb = paint((KanaCanvas) Phone.current());
        for (int i = 0; i < rgb.length; i++)
            assertEquals(White, rgb[i]);
        Phone.press("Exit");
        assertTrue(Phone.ended());
    }

    @Test
    public void exitFromWelcomeAndWriteFormEnds() throws Exception
    {
        Phone.start();
        Phone.press("Exit");
        assertTrue(Phone.ended());

        // A second start in the same JVM works because Phone.start waits for a MIDlet instance
        // other than the previous one.
        Phone.start();
        Phone.press("Convert");
        Phone.press("Exit");
        assertTrue(Phone.ended());
    }

    private static String text(Displayable d)
    {
        Form f = (Form) d;
        String s = "";
        for (int i = 0; i < f.size(); i++)
            s = s + ((StringItem) f.get(i)).getText();
        return s;
    }

    // paints the canvas into an off-screen image and gives its pixels as 0xRRGGBB
    private static int[] paint(KanaCanvas canvas)
    {
        int w = canvas.getWidth(), h = canvas.getHeight();
        Image image = Image.createImage(w, h);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++)
            rgb[i] &= 0xFFFFFF;
        return rgb;
    }
}

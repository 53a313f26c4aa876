package Kana;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//
// This is the Hiragana Canvas class.
//
class KanaCanvas extends Canvas implements CommandListener
{
    // Preset phases when running
    static final int AskPhase = 0;     // display card and ask the user if the meaning is known
    static final int AnswerPhase = 1;  // display card AND it's meaning and ask to press "yes" or "no"
    static final int WritePhase = 2;   // this writes the string from the write form as hiragana

    // Pointer to midlet parent and cardstore with all cards
    private KanaMIDlet mMidlet;
    private KanaCardStore mCardStore;

    private Command exitCommand;
    private Command revealCommand;
    private Command nextCommand;   // not in use

    private KanaCard curCard;
    private Command yesCommand;
    private Command noCommand;

    // new string button, on write phase it will bring back latin string form
    private Command newStringCommand;
    private Command okCommand; // not in use
    
    private int curPhase;

    private String mString; // string on write phase

    // counters for the statistic form
    public int yesCounter;
    public int noCounter;
    public int yesNoCounter;

    public Font largeFont;

    /**
     * Shared setup for both constructors; each constructor then adds only the commands its phase
     * uses.
     */
    private void Initcanvas(KanaMIDlet midlet, KanaCardStore cardStore)
    {
        mMidlet = midlet;
        mCardStore = cardStore;

        largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

        exitCommand = new Command("Exit", Command.EXIT, 0);
        nextCommand = new Command("Next", Command.SCREEN, 0);

        revealCommand = new Command("Reveal", Command.SCREEN, 0);

        yesCommand = new Command("Yes", Command.SCREEN, 0);
        noCommand = new Command("No", Command.BACK, 0);
        newStringCommand = new Command("Again", Command.SCREEN, 0);

        setCommandListener(this);
    }

    //
    // Kanacanvas constructor. Display a hiragana card and ask if the meaning is known
    //
    public KanaCanvas(KanaMIDlet midlet, KanaCardStore cardStore)
    {
        Initcanvas(midlet, cardStore);

        addCommand(exitCommand);
        addCommand(revealCommand);

        // Shuffles the deck and takes its first card, so every learning session starts with a new
        // order.
        curCard = cardStore.FirstCard();
        curPhase = AskPhase;
    }

    //
    // Kana canvas Constructor when it is on Write phase. Only the converted string will be displayed in "typewriter-like" form.
    //
    public KanaCanvas(KanaMIDlet midlet, KanaCardStore cardStore, String fs)
    {
        Initcanvas(midlet, cardStore);

        mString = fs;

        addCommand(exitCommand);
        addCommand(newStringCommand);

        curPhase = WritePhase; 
        
    }

    public void commandAction(Command c, Displayable s)
    {
        if (c == revealCommand)
        {
            // Reveal swaps Exit/Reveal for Yes/No, so only one pair of commands is on screen per
            // phase.
            curPhase = AnswerPhase;
            removeCommand(revealCommand);
            removeCommand(exitCommand);

            addCommand(yesCommand);
            addCommand(noCommand);

            repaint();
        } 
        else if (c == yesCommand)
        {
            // Yes and No differ only in which counter is raised; both move to the next card or end
            // the session when the shuffled deck is used up.
            yesCounter = yesCounter + 1;
            curCard = mCardStore.NextCard();
            if (curCard != null)
            {
                curPhase = AskPhase;
                removeCommand(yesCommand);
                removeCommand(noCommand);
                addCommand(exitCommand);
                addCommand(revealCommand);
                repaint();
            } 
            else
            {
                mMidlet.ShowExit();
            }
        } 
        else if (c == noCommand)
        {
            noCounter = noCounter + 1;
            curCard = mCardStore.NextCard();
            if (curCard != null)
            {
                curPhase = AskPhase;
                removeCommand(yesCommand);
                removeCommand(noCommand);
                addCommand(exitCommand);
                addCommand(revealCommand);
                repaint();
            } 
            else
            {
                mMidlet.ShowExit();
            }
        } 
        else if (c == newStringCommand)
        {
            // Clear the text field before returning, so the next conversion starts empty.
            mMidlet.str.setString("");
            mMidlet.display.setCurrent(mMidlet.writeForm);
        } 
        else if (c == exitCommand)
        {
            // From the write phase there are no results to show, so Exit leaves the MIDlet
            // directly; during learning it shows the results form first.
            if (curPhase == WritePhase)
                mMidlet.exitMIDlet();
            else
                mMidlet.ShowExit();
        }
    }

    //
    // This writes the letters from string s to the canvas in "typewriter-like" form to Graphics g
    //
    public void WriteHiragana(Graphics g, String s)
    {
        int x = 0; 
        // Text baseline is a third of a 32-pixel card from the top; characters are drawn 16 pixels
        // lower again so they sit near the middle of a card row.
        int y = 32 / 3;
        g.setColor(0, 0, 0);
        StringBuffer q = new StringBuffer(s); //this string will be shortened by removing letters that already had been drawn.
        while (!(q.length() == 0)) // repeat until no letter is left to draw
        {
            // Match returns the first card whose meaning starts the remaining text, so card order
            // in the store decides ties; "tsu" sits before "su" and "shi" before "hi" so the
            // longer reading wins.
            int i = mCardStore.Match(q.toString());
            if (i == -1) //no matching hiragana -> draw normal character.
            {
                // No card matches, so only one character is consumed; this guarantees the loop
                // always shrinks q and ends.
                g.drawChar(q.charAt(0), x, y + 16, Graphics.LEFT | Graphics.TOP);
                x = x + g.getFont().charWidth(q.charAt(0));
                q.delete(0, 1);
            }
            else // hiragana found
            {
                mCardStore.card[i].Draw(g, x, y, true);
                x += 32;
                // Remove exactly the letters the card stands for, 1 to 3 of them; e.g. "kana"
                // drops "ka" and leaves "na".
                q.delete(0, mCardStore.card[i].Meaning().length()); //length can vary from 1 to 3 (eg. n, ka, tsu)
                
            }

            // Wrap before a card would cross the right edge: 32 pixels of card plus 15 pixels of
            // gap per row, so rows start at y = 10, 57, 104.
            if (x + 32 > getWidth())  // next line on the screen
            {
                x = 0;
                y = y + 32 + 15;
            }
        } 

    } // WriteHiragana


    protected void paint(Graphics g)
    {
        Font savedFont = g.getFont();

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight()); //clear display with a white rectangle
        g.setFont(largeFont);

        if (curPhase == WritePhase)
        {
            WriteHiragana (g, mString);
            
            // The large font is set only for drawing the card text and is restored afterwards so
            // later text uses the device default.
            g.setFont(savedFont);
        }
        else 
        {
            g.setColor(0, 0, 0);
            // Number shown is the 1-based position of the current card, since yes and no together
            // count the cards already answered.
            g.drawString("" + (yesCounter + noCounter + 1) + ":", 10, 0, Graphics.LEFT | Graphics.TOP);

            // Centres a 32-pixel card horizontally; the meaning under it is only drawn in the
            // answer phase.
            curCard.Draw(g, getWidth() / 2 - 32 / 2, 0, curPhase == AnswerPhase);

            g.setFont(savedFont);

            if (curPhase == AnswerPhase)
            {
                int sh = savedFont.getHeight();
                // Prompt sits just above the bottom of the clip area, one default-font line plus 5
                // pixels up.
                g.drawString("Did you know it?", getWidth() / 2, g.getClipHeight() - sh - 5, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

}

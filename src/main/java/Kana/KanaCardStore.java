package Kana;

import java.util.Random;

//
// This class keeps a list of all Kana cards as they are. (ie. without any sequence there)
// Check for the last line InitCard(...) to add more data
//
// Functions:
//  FirstCard(): shakes all cards and returns the first card.
//  NextCard()
//  Match() : returns the index of of a card in the store with the same latin meaning as string s. This is used when printing text in straight latin form
//            to a hiragana form on a canvas
//
class KanaCardStore
{
    /**
     * The arrays hold NumCards + 1 = 74 cards, indexes 0 to 73, as many as the constructor
     * registers, so each added card needs this raised.
     */
    static final int NumCards = 72 + 1;
    public KanaCard[] card; //array of all cards
    public int numCards;    //number of cards

    private int curCard;
    private int[] order; //shuffled card order

    public int Match(String s) //returns pos of card matching the start of s by latin meaning (latin form of Kana)
    {
        // Both sides are upper-cased, so input case does not affect the match.
        String text = s.toUpperCase(); // toUpperCase because of lower case/upper case mix

        // First match wins: multi-letter readings must be listed before any shorter reading that
        // is their prefix, e.g. "shi" before "hi", otherwise the shorter card is chosen.
        for (int i = 0; i != numCards; i++)
        {
            String meaning = card[i].Meaning().toUpperCase();
            if (text.startsWith(meaning)) 
                return i;     
        }
        return -1;
    }

    private Random random = new Random();

    //
    // Rand and Shake put the cards into a random arrangement.
    //
    private int Rand()
    {
        // Remainder of a negative int is negative, so the sign is flipped to keep the index in
        // 0..numCards-1.
        int q = random.nextInt() % numCards;
        if (q < 0) q = -q;
        return q;
    }

    private void Shake()
    {
        int i;

        // Start from the identity order so every card appears exactly once after the swaps.
        for (i = 0; i < numCards; i++)
            order[i] = i;
        // 200 random pair swaps; the result is a permutation but not a uniformly random one.
        for (i = 0; i < 200; i++)
        {
            int q1 = Rand();
            int q2 = Rand();
            int aux = order[q1];
            order[q1] = order[q2];
            order[q2] = aux;
        }
    }

    public KanaCardStore()
    {
        //initialize variables
        card = new KanaCard[NumCards + 1];
        order = new int[NumCards + 1];
        numCards = 0;


        // list of all Kana cards in the Kana midlet package
        InitCard("/H3064tsu.png", "tsu"); //0
        InitCard("/H3061chi.png", "chi");
        InitCard("/H3057si.png", "shi");
        InitCard("/H304Bka.png", "ka");  //3
        InitCard("/H304Cga.png", "ga");
        InitCard("/H304Dki.png", "ki");  //5
        InitCard("/H304Egi.png", "gi");
        InitCard("/H304Fku.png", "ku");
        InitCard("/H3050gu.png", "gu");
        InitCard("/H3051ke.png", "ke");
        InitCard("/H3052ge.png", "ge");
        InitCard("/H3053ko.png", "ko");
        InitCard("/H3054go.png", "go");
        InitCard("/H3055sa.png", "sa");
        InitCard("/H3056za.png", "za");
        InitCard("/H3058zi.png", "ji");  //15
        InitCard("/H3059su.png", "su");
        InitCard("/H305Azu.png", "zu");
        InitCard("/H305Bse.png", "se");
        InitCard("/H305Cze.png", "ze");
        InitCard("/H305Dso.png", "so");
        InitCard("/H305Ezo.png", "zo");  //21
        InitCard("/H305Fta.png", "ta");
        InitCard("/H3060da.png", "da");
        InitCard("/H3062di.png", "di");
        // This card shares the reading "zu" with an earlier one, so Match never returns it while
        // the earlier card is first.
        InitCard("/H3065du.png", "zu");  //25       Dakuten
        InitCard("/H3066te.png", "te");
        InitCard("/H3067de.png", "de"); 
        InitCard("/H3068to.png", "to");
        InitCard("/H3069do.png", "do");
        InitCard("/H306Ana.png", "na");
        InitCard("/H306Bni.png", "ni");
        InitCard("/H306Cnu.png", "nu");  //32
        InitCard("/H306Dne.png", "ne");
        InitCard("/H306Eno.png", "no");
        InitCard("/H306Fha.png", "ha");
        InitCard("/H3070ba.png", "ba");
        InitCard("/H3071pa.png", "pa");
        InitCard("/H3072hi.png", "hi");
        InitCard("/H3073bi.png", "bi");  //39
        InitCard("/H3074pi.png", "pi");
        InitCard("/H3075hu.png", "fu");
        InitCard("/H3076bu.png", "bu");
        InitCard("/H3077pu.png", "pu");
        InitCard("/H3078he.png", "he"); //44
        InitCard("/H3079be.png", "be");
        InitCard("/H307Ape.png", "pe");
        InitCard("/H307Bho.png", "ho");
        InitCard("/H307Cbo.png", "bo");
        InitCard("/H307Dpo.png", "po");
        InitCard("/H307Ema.png", "ma");
        InitCard("/H307Fmi.png", "mi");
        InitCard("/H3080mu.png", "mu"); //52
        InitCard("/H3081me.png", "me");
        InitCard("/H3082mo.png", "mo");
        InitCard("/H3084ya.png", "ya");
        InitCard("/H3086yu.png", "yu"); //56
        InitCard("/H3088yo.png", "yo");
        InitCard("/H3089ra.png", "ra");
        InitCard("/H3090wi.png", "wi"); //59
        InitCard("/H3091we.png", "we");
        InitCard("/H308Ari.png", "ri");
        InitCard("/H308Bru.png", "ru"); //62
        InitCard("/H308Cre.png", "re");
        InitCard("/H308Dro.png", "ro"); //64
        InitCard("/H3094vu.png", "vu"); //65
        InitCard("/H308Fwa.png", "wa"); //66
        InitCard("/H3092wo.png", "wo");
        InitCard("/H3093n.png", "n");
        InitCard("/H3042a.png", "a"); //69        Seion
        InitCard("/H3044i.png", "i"); 
        InitCard("/H3046u.png", "u"); 
        InitCard("/H3048e.png", "e"); 
        InitCard("/H304Ao.png", "o"); 


    }

    //
    // Add one card to the list
    //
    private void InitCard(String fileName, String name)
    {
        card[numCards] = new KanaCard(fileName, name);
        numCards = numCards + 1;
    }

    //
    // Shakes the cards and returns the first card of the new sequence.
    //
    public KanaCard FirstCard()
    {
        Shake();
        curCard = 0;
        return NextCard();
    }

    //
    // Returns next card in the sequence.
    //
    public KanaCard NextCard()
    {
        // Returns null once all numCards cards have been handed out; callers treat null as end of
        // session.
        if (curCard >= numCards)
            return null;
        else
        {
            curCard = curCard + 1;
            // curCard is advanced first, so the card returned is the one at the old position.
            return card[order[(curCard - 1)]];
        }

    }


}

/*
 * Static catalogue of the 19 languages offered on MainPage, kept as five parallel arrays. Index i
 * of every array describes the same language, and MainPage builds one DataModel per index in that
 * order.
 */
package com.lanrevan.audiobible;

public class MyData {

    /**
     * Display names, each also used as the card label and as the key for DatabaseAdapter.delete1.
     */
    static String[] nameArray = {

            "Bulgarian",
            "Czech",
            "English",
            "French",
            "German",
            "Greek",
            "Hindi",
            "Italian",
            "Latin",
            "Malayalam",
            "Polish",
            "Portuguese",
            "Romanian",
            "Russian",
            "Serbian",
            "Spanish",
            "Swedish",
            "Tamil",
            "Telugu"

    };

    /**
     * SQLite file names, one per language. MainPage passes them to DatabaseAdapter.insert as the
     * version.
     */
    static String[] versionArray = {

            "balgurian_bible.sqlite",
            "czeck_bible.sqlite",
            "Engdb.sqlite",
            "French.sqlite",
            "German_Bible.sqlite",
            "Greek_Bible.sqlite",
            "Hindi_Bible.sqlite",
            "Italian_Bible.sqlite",
            "Latin_bible.sqlite",
            "Malayalam_Bible.sqlite",
            "polish.sqlite",
            "portuguese_bible.sqlite",
            "Romanian.sqlite",
            "russian.sqlite",
            "Serbian_Bible.sqlite",
            "spanishdb.sqlite",
            "swethis_bible.sqlite",
            "Tamil_Bible.sqlite",
            "Telugu_Bible.sqlite"


    };

    /**
     * Table names inside each language's database file. Index 2 pairs "Engdb.sqlite" with
     * "Bible_English".
     */
    static String[] tableArray = {


            "Bible_Bulgarian",
            "Bible_Czech",
            "Bible_English",
            "Bible_French",
            "Bible_German",
            "Bible_Greek",
            "Bible_Hindi",
            "Bible_Italian",
            "Bible_Latin",
            "Bible_Malayalam",
            "Bible_Polish",
            "Bible_Portuguese",
            "Bible_Romanian",
            "Bible_Russian",
            "Bible_Serbian",
            "Bible_Spanish",
            "Bible_Swedish",
            "Bible_Tamil",
            "Bible_Telugu"

    };

    /**
     * Card images. Several languages share R.drawable.india, so the image alone does not identify
     * a language.
     */
    static Integer[] drawableArray = {


            R.drawable.bulgarian,
            R.drawable.czech,
            R.drawable.english,
            R.drawable.french,
            R.drawable.german,
            R.drawable.greek,
            R.drawable.india,
            R.drawable.italian,
            R.drawable.latin,
            R.drawable.india,
            R.drawable.polish,
            R.drawable.portuguese,
            R.drawable.romanian,
            R.drawable.russian,
            R.drawable.serbian,
            R.drawable.spanish,
            R.drawable.swedish,
            R.drawable.india,
            R.drawable.india



    };

    /**
     * Ids 1 to 19 in array order. MainPage stores them as text and looks them up to decide whether
     * a card shows as selected.
     */
    static Integer[] id_ = {
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            18,
            19

    };

}

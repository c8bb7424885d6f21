/*
 * Writes a braderix and its items to an XML file, and parses such a file back into a new braderix
 * with the same attributes. An item's type is stored as the enum ordinal and mapped back through
 * ItemType.getValue and newItem to the matching subclass. Both methods close their stream in
 * finally, even when serializing or parsing throws.
 */
package app.util;

import android.util.Xml;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The info file of a package: the braderix's title, record file name and duration, and its items.
 * A picture's content is its file name, which is also its entry name in the package.
 */
public class BraderixXmlWriter {

    /**
     * Written into the braderix's directory, named after its title with the info suffix.
     */
    public static File writeXml(Braderix braderix) throws Exception {
        // The directory string is joined directly to the title, so getDirectory must end with a
        // separator; for example "/x/" and "Talk" give "/x/Talk.canomappinfo".
        File file = new File(braderix.getDirectory() + braderix.getTitle() + ".canomappinfo");
        OutputStream out = new FileOutputStream(file);
        try {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "braderix");
            xml.attribute(null, "title", braderix.getTitle());
            xml.attribute(null, "record", braderix.getRecordFileName());
            xml.attribute(null, "duration", String.valueOf(braderix.getDurationInMilis()));
            for (Item item : braderix.getItems()) {
                xml.startTag(null, "item");
                // The type is stored as its ordinal, so reordering the ItemType constants changes
                // how files already written read back.
                xml.attribute(null, "type", String.valueOf(item.getType().ordinal()));
                xml.attribute(null, "title", item.getTitle());
                xml.attribute(null, "content", item.getContent());
                xml.attribute(null, "position", String.valueOf(item.getPosition()));
                xml.endTag(null, "item");
            }
            xml.endTag(null, "braderix");
            xml.endDocument();
        } finally {
            out.close();
        }
        return file;
    }

    public static Braderix read(String xmlPath) throws Exception {
        Braderix braderix = new Braderix();
        List<Item> items = new ArrayList<>();
        InputStream in = new FileInputStream(xmlPath);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Visits every parse event up to the end of the document but acts only on start tags;
            // tags other than braderix and item are ignored.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("braderix".equals(parser.getName())) {
                    braderix.setTitle(parser.getAttributeValue(null, "title"));
                    braderix.setRecordFileName(parser.getAttributeValue(null, "record"));
                    // A missing duration attribute gives null here, and Long.parseLong then throws
                    // NumberFormatException, which leaves read through its throws clause.
                    braderix.setDurationInMilis(Long.parseLong(parser.getAttributeValue(null, "duration")));
                } else if ("item".equals(parser.getName())) {
                    // Items are created in file order, so the list keeps the order writeXml wrote
                    // them in.
                    Item item = newItem(ItemType.getValue(Integer.parseInt(parser.getAttributeValue(null, "type"))));
                    item.setTitle(parser.getAttributeValue(null, "title"));
                    item.setContent(parser.getAttributeValue(null, "content"));
                    item.setPosition(Long.parseLong(parser.getAttributeValue(null, "position")));
                    items.add(item);
                }
            }
        } finally {
            in.close();
        }
        // Set after the stream is closed; a file with no item tags yields an empty list, not null.
        braderix.setItems(items);
        return braderix;
    }

    private static Item newItem(ItemType type) {
        switch (type) {
            case MARKER: return new Marker();
            case NOTE: return new Note();
            case PICTURE: return new Picture();
            case PAUSE: return new PauseItem();
            // Types other than the four above get a plain Item.
            default: return new Item();
        }
    }
}

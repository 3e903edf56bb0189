/*
 * Reads a book-list XML stream with SAX and collects one string map per book element, keyed by
 * title, path and icon. parse builds a namespace-aware reader and hands its events to the inner
 * handler. The handler tracks the element being read, starts a fresh map at each book start tag,
 * appends text for the three known child elements, and adds the map to the shared result list at
 * the book end tag. getResult returns that list after parse, and repeated parse calls on one
 * instance append to the same list.
 */
package com.selrato.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class BookSAXParser {
    public static final String ELEMENT_BOOK = "book";
    public static final String ELEMENT_ICON = "icon";
    public static final String ELEMENT_PATH = "path";
    public static final String ELEMENT_TITLE = "title";
    /**
     * Filled by the handler in document order and never cleared, so it keeps the books from every
     * parse call on this instance.
     */
    private List<Map<String, String>> result = new LinkedList<Map<String, String>>();

    private class MySAXHandler extends DefaultHandler {
        private Map<String, String> book;
        /**
         * Local name of the latest start tag, or null after a child element ends; characters uses
         * it to pick which key receives text.
         */
        private String currentElement;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            this.currentElement = localName;
            // Each book start tag replaces the map, so the children that follow go into a new
            // entry.
            if (ELEMENT_BOOK.equals(this.currentElement)) {
                this.book = new HashMap<String, String>();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Text is kept only while inside title, path or icon; whitespace between tags is
            // dropped, because it arrives while the current element is book or after a child end
            // tag has cleared it.
            if (ELEMENT_TITLE.equals(this.currentElement)) {
                this.book.put(ELEMENT_TITLE, joined(ELEMENT_TITLE, ch, start, length));
            } else if (ELEMENT_PATH.equals(this.currentElement)) {
                this.book.put(ELEMENT_PATH, joined(ELEMENT_PATH, ch, start, length));
            } else if (ELEMENT_ICON.equals(this.currentElement)) {
                this.book.put(ELEMENT_ICON, joined(ELEMENT_ICON, ch, start, length));
            }
        }

        // The parser may hand one element's text over in several chunks, so each chunk is added
        // to what the element already holds.
        private String joined(String key, char[] ch, int start, int length) {
            String before = this.book.get(key);
            return (before == null ? "" : before) + new String(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // For <book><title>A</title><path>p</path></book> the map added here is {title=A,
            // path=p}, and a book with no icon simply has no icon key.
            if (ELEMENT_BOOK.equals(localName)) {
                BookSAXParser.this.result.add(this.book);
            } else {
                this.currentElement = null;
            }
        }
    }

    public void parse(InputStream xml) throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser fill localName, which the handler compares against
        // the element constants.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        // Do not resolve external entities
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        xr.setContentHandler(new MySAXHandler());
        xr.parse(new InputSource(xml));
    }

    public List<Map<String, String>> getResult() {
        return this.result;
    }
}

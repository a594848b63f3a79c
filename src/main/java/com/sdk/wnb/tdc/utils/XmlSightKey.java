/*
 * Loads the assets file themes.xml with SAX into a map from block numbers "0", "1", and so on, in
 * document order, to the string values of each array element. readXml must run before getSightKey
 * or getMaxIndex, because sightKeyMap stays null until then. Both lookups take block nfield/1000,
 * wrapped around the number of blocks.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlSightKey {
	private Map<String, List<String>> sightKeyMap;
    Context context;

    public XmlSightKey(Context inContext){
        context = inContext;
    }

    public String getSightKey(int nfield, int n){
        int block = nfield/1000 ;
        // Out-of-range values wrap: with 3 blocks, nfield 4500 gives block 4 and then 1, and n 7
        // on a list of 5 gives 2. Negative inputs are not wrapped.
        if( block >=sightKeyMap.size() ) block %= sightKeyMap.size() ;
        List<String> tmpList = sightKeyMap.get(Integer.toString(block));
        return tmpList.get(n>=tmpList.size()?n%tmpList.size():n) ;
    }

    public  int getMaxIndex(int nfield){
    	int nret = 0;
    	int block = nfield/1000 ;
        if( block >=sightKeyMap.size() ) block %= sightKeyMap.size() ;
        if(block <= sightKeyMap.size()){
        	
        	List<String> tmpList = sightKeyMap.get(Integer.toString(block));
        	nret = tmpList.size();
        }
        
        return nret;
    }
    public void readXml() throws Exception {
        String fileName="themes.xml";
        InputStream inputStream = context.getResources().getAssets().open(fileName);
        SAXParserFactory spf = SAXParserFactory.newInstance(); //创建SAX实例工程类
        SAXParser sp = spf.newSAXParser(); //获得实例分析

        XMLContentHandler handler = new XMLContentHandler(); //创建处理器对象
        sp.parse(inputStream, handler);
        sightKeyMap = handler.getKey(); //从Handler解析器获得KEY
    }

    /**
     * Collects the text of each string element into the current array's list, and files that list
     * under the next block number when the array closes.
     */
    public class XMLContentHandler extends DefaultHandler {
        private static final String BLOCKTAG = "array" ;
        private static final String STRTAG = "string";
        private String strKey,currentElement ;
        private int iBlock = 0;
        private List<String> listKey ;
        private Map<String,List<String>> mapKey;

        public Map<String, List<String>> getKey() {
            return mapKey;
        }

        /**
         * Runs at the start of each parse, so every parse builds a fresh map.
         */
        public void startDocument() throws SAXException {
            strKey = new String();
            mapKey = new HashMap<String,List<String>>();
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            // 解析出的元素内容
            if (strKey != null)
                {
                // 元素内容
                String valueString = new String(ch, start, length);
                // 只收集string标签的值
                if (STRTAG.equals(currentElement))
                    strKey = valueString;
            }
        }

        public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
            if (BLOCKTAG.equals(name)) {
                listKey = new ArrayList<String>();
            }

            // characters keeps text only while this is string; because it is cleared at each end
            // tag, indentation between elements never replaces strKey.
            currentElement = name;
        }

        public void endElement(String uri, String localName, String name) throws SAXException {
            // 判断string元素是否已经结束
            if (STRTAG.equals(name) && strKey != null && listKey!=null){
                listKey.add(strKey);
            }

            // strKey is non-null after startDocument, so every closing array is stored and iBlock
            // then advances.
            if (BLOCKTAG.equals(name) && strKey!=null){
                mapKey.put(Integer.toString(iBlock),listKey);
                iBlock++;
            }
            currentElement = null;
        }
    }
}

/*
 * Tags a wakeup word with the operation to perform and fixes its serializer from that type at
 * construction, so the fields toJson requires follow from the type. The overrides only narrow
 * return types so that chained calls stay WakeupWordIntent. setDcheck is not overridden and
 * returns a plain WakeupWord.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import java.util.ArrayList;

public class WakeupWordIntent extends WakeupWord {
    protected WakeupType type;

    public WakeupWordIntent(WakeupType type) {
        // Checked before initSerializer, since switching on a null type would throw
        // NullPointerException.
        if (type == null) {
            throw new IllegalArgumentException("WakeupWordIntent wakeupType is null");
        }

        this.type = type;
        initSerializer();
    }

    @Override
    public WakeupWordIntent setWord(String word) {
        super.setWord(word);
        return this;
    }

    @Override
    public WakeupWordIntent setPinyin(String pinyin) {
        super.setPinyin(pinyin);
        return this;
    }

    @Override
    public WakeupWordIntent setThreshold(String threshold) {
        super.setThreshold(threshold);
        return this;
    }

    @Override
    public WakeupWordIntent setThreshold(String threshold,String threshold2) {
        super.setThreshold(threshold,threshold2);
        return this;
    }

    @Override
    public WakeupWordIntent addGreeting(String greeting) {
        super.addGreeting(greeting);
        return this;
    }

    @Override
    public WakeupWordIntent setGreetings(ArrayList<String> list) {
        super.setGreetings(list);
        return this;
    }

    @Override
    public WakeupWordIntent setAction(String action) {
        super.setAction(action);
        return this;
    }


    private void initSerializer() {
        // The tag becomes the error label, for example "WakeupWordIntent pinyin is null".
        serializer = SerializerFactory.createSerializer("WakeupWordIntent", type);
    }

}

/*
 * Chooses and configures the serializer for each WakeupType, building a new instance on every call
 * and passing tag as the label for error messages. Remove types demand only the name. The add and
 * update types of a category demand the same fields, so an update is checked like an add. Command
 * words also require an action and, like main words, take greetings, while shortcut and quickstart
 * words need only name, pinyin and threshold. CLEAR types fall to the default empty serializer,
 * and a null type throws from the switch.
 */
package com.quavador.dui.dds.agent.wakeup.word;

class SerializerFactory {

    static WakeupSerializer createSerializer(String tag, WakeupType type) {
        switch (type) {
            case ADD_MAIN:
                return FullWakeupSerializer.create(tag).withName().withPinyin().withThreshold().withGreeting();

            case REMOVE_MAIN:
                return FullWakeupSerializer.create(tag).withName();

            case UPDATE_MAIN:
                return FullWakeupSerializer.create(tag).withName().withPinyin()
                        .withThreshold().withGreeting();

            case UPDATE_MINOR:
                return MinorWakeupSerializer.create(tag);

            case ADD_COMMAND:
                return FullWakeupSerializer.create(tag).withName().withPinyin()
                        .withThreshold().withGreeting().withAction();

            case REMOVE_COMMAND:
                return FullWakeupSerializer.create(tag).withName();

            case UPDATE_COMMAND:
                return FullWakeupSerializer.create(tag).withName().withPinyin()
                        .withThreshold().withGreeting().withAction();

            case ADD_SHORTCUT:
                return FullWakeupSerializer.create(tag).withName().withPinyin().withThreshold();

            case REMOVE_SHORTCUT:
                return FullWakeupSerializer.create(tag).withName();

            case UPDATE_SHORTCUT:
                return FullWakeupSerializer.create(tag).withName().withPinyin().withThreshold();

            case ADD_QUICKSTART:
                return FullWakeupSerializer.create(tag).withName().withPinyin().withThreshold();

            case REMOVE_QUICKSTART:
                return FullWakeupSerializer.create(tag).withName();

            case UPDATE_QUICKSTART:
                return FullWakeupSerializer.create(tag).withName().withPinyin().withThreshold();

            default:
                return EmptyWakeupSerializer.create();
        }
    }
}

/*
 * Field-less marker; an instance conveys meaning only through its class.
 */
package com.drabevo.airfares.model.events;

/**
 * 更新未读消息标签事件
 */

public class UpdateUnreadLabelEvent
{

    public UpdateUnreadLabelEvent()
    {
        //do nothing
    }
}

package com.lansator.apps.client.returndto;

import com.google.gson.Gson;
import com.lansator.apps.client.returndto.ConfigEntity.DataEntity.FiltersEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataRulesTest {

    @Test
    public void baseDataReadsNewAndOldKeys() {
        BooleanData now = new Gson().fromJson("{\"status\":1,\"msg\":\"new\"}", BooleanData.class);
        BooleanData old = new Gson().fromJson("{\"Status\":2,\"Msg\":\"old\",\"Data\":true}", BooleanData.class);
        assertEquals(1, now.getStatus());
        assertEquals("new", now.getMsg());
        assertEquals(2, old.getStatus());
        assertEquals("old", old.getMsg());
    }

    @Test
    public void filterCloneCopiesEachValue() {
        FiltersEntity filter = new Gson().fromJson("{\"title\":\"Beds\",\"name\":\"beds\",\"values\":["
                + "{\"title\":\"All\",\"value\":\"0\",\"isAll\":true,\"checked\":true},"
                + "{\"title\":\"Two\",\"value\":\"2\",\"cityId\":[\"7\"]}]}", FiltersEntity.class);
        FiltersEntity copy = filter.clone();
        copy.getValues().get(0).setChecked(false);
        copy.getValues().get(1).setChecked(true);
        assertTrue(filter.getValues().get(0).isChecked());
        assertFalse(filter.getValues().get(1).isChecked());
        assertEquals("beds", copy.getName());
        assertEquals("2", copy.getValues().get(1).getValue());
        assertEquals("7", copy.getValues().get(1).getCityId().get(0));
        assertTrue(copy.getValues().get(0).isIsAll());
    }
}

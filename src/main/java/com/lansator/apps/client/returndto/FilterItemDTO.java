/*
 * Serializable description of one filter: a Title, a Desc, a Name, an IsMulti flag and a list of
 * ValuesBean options, each with its own Title, Value, IsAll flag and untyped Icon. The class only
 * stores these values and holds no selection logic.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class FilterItemDTO implements Serializable{


    private String Title;
    private String Desc;
    private String Name;
    private boolean IsMulti;
    private List<ValuesBean> Values;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * The accessors isIsMulti here and isIsAll below are the field name with an is prefix added.
     * JavaBeans introspection therefore reports them as properties isMulti and isAll, not as
     * IsMulti and IsAll.
     */
    public boolean isIsMulti() {
        return IsMulti;
    }

    public void setIsMulti(boolean IsMulti) {
        this.IsMulti = IsMulti;
    }

    public List<ValuesBean> getValues() {
        return Values;
    }

    public void setValues(List<ValuesBean> Values) {
        this.Values = Values;
    }

    /**
     * ValuesBean is static, so instances stand alone without a FilterItemDTO. Icon is typed Object
     * and holds whatever the producer stores, so Java serialization of a ValuesBean throws
     * NotSerializableException if that object is not serializable.
     */
    public static class ValuesBean implements Serializable {

        private String Title;
        private String Value;
        private boolean IsAll;
        private Object Icon;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public boolean isIsAll() {
            return IsAll;
        }

        public void setIsAll(boolean IsAll) {
            this.IsAll = IsAll;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }
    }
}

/*
 * Holds the app's base data: sort options, filter groups, default labels, a code-to-message map,
 * payment and sharing strings and an upgrade price. The filter groups are the part that changes on
 * the client: clone() builds an independent copy of a group, and ValuesEntity.setChecked marks
 * choices on that copy. Every nested type implements Serializable, so the data part can also be
 * written out with Java serialization.
 */
package com.lansator.apps.client.returndto;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The base data of data/get_basic_data; SystemConfig keeps it as Gson text.
 */
public class ConfigEntity extends BaseData {
    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        SortTypeEntity sortType;
        List<FiltersEntity> filters;
        DefaultStrings defaultStrings;
        /**
         * Keys are strings, so a lookup with an int code must turn it into text first: get(0)
         * boxes to an Integer and finds nothing, while get("0") finds the entry stored under "0".
         */
        Map<String, CodeMsgEntity> code_msg;
        String card_alipay_notify_url;
        String alipay_notify_url;
        /**
         * last_pay_minutes is a number held as text; Integer.parseInt on it throws
         * NumberFormatException when it is null or not numeric.
         */
        String last_pay_minutes;
        String invite_friends_url;
        String shareImg;
        String defaultDateTime;
        int silver_upgrade_price;

        public SortTypeEntity getSortType() {
            return sortType;
        }

        public List<FiltersEntity> getFilters() {
            return filters;
        }

        public DefaultStrings getDefaultStrings() {
            return defaultStrings;
        }

        public Map<String, CodeMsgEntity> getCode_msg() {
            return code_msg;
        }

        public String getCard_alipay_notify_url() {
            return card_alipay_notify_url;
        }

        public String getAlipay_notify_url() {
            return alipay_notify_url;
        }

        public String getLast_pay_minutes() {
            return last_pay_minutes;
        }

        public String getInvite_friends_url() {
            return invite_friends_url;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getDefaultDateTime() {
            return defaultDateTime;
        }

        public int getSilver_upgrade_price() {
            return silver_upgrade_price;
        }

        public static class CodeMsgEntity implements Serializable {
            String msg;
            boolean is_show;

            public String getMsg() {
                return msg;
            }

            public boolean isIs_show() {
                return is_show;
            }
        }

        public static class DefaultStrings implements Serializable {
            String comment_sort_name;
            String preferential_name;
            String basic_price_name;
            String standard_name;
            String invite_friends_hint;
            String btnName;

            public String getComment_sort_name() {
                return comment_sort_name;
            }

            public String getPreferential_name() {
                return preferential_name;
            }

            public String getBasic_price_name() {
                return basic_price_name;
            }

            public String getStandard_name() {
                return standard_name;
            }

            public String getInvite_friends_hint() {
                return invite_friends_hint;
            }

            public String getBtnName() {
                return btnName;
            }
        }

        /**
         * SortTypeEntity.ValuesEntity and FiltersEntity.ValuesEntity are separate classes with the
         * same simple name; the filter one adds cityId, isAll and checked, so an import must name
         * the right one.
         */
        public static class SortTypeEntity implements Serializable {
            String title;
            List<ValuesEntity> values;

            public String getTitle() {
                return title;
            }

            public List<ValuesEntity> getValues() {
                return values;
            }

            public static class ValuesEntity implements Serializable {
                String title;
                String value;

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        public static class FiltersEntity implements Serializable {
            String title;
            String name;
            /**
             * isMulti is false unless set, and nothing in this class limits a group to one checked
             * value when it is false; that is left to whoever calls setChecked.
             */
            boolean isMulti;
            List<ValuesEntity> values;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public boolean isIsMulti() {
                return isMulti;
            }

            public List<ValuesEntity> getValues() {
                return values;
            }

            /**
             * Replaces the list reference itself; the previous list is neither copied nor cleared.
             */
            public void setValues(List<ValuesEntity> values) {
                this.values = values;
            }

            /**
             * A deep copy: the filter popup edits the copies' checked values.
             */
            @Override
            public FiltersEntity clone() {
                // A fresh Gson writes every non-transient field to JSON, nested lists included,
                // and reads the text back into new objects, so no list or ValuesEntity is shared
                // with the source: setChecked(true) on a copy's value leaves the source's value
                // false, and null fields stay null. The class neither implements Cloneable nor
                // calls super.clone(), so no CloneNotSupportedException can arise; the override
                // also makes clone public and narrows its return type.
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(this), FiltersEntity.class);
            }

            public static class ValuesEntity implements Serializable {
                String title;
                String value;
                /**
                 * cityId holds strings, not ints, so matching it against an int city id needs a
                 * conversion such as String.valueOf(12), giving "12".
                 */
                List<String> cityId;
                boolean isAll;
                /**
                 * checked is carried through clone(), so a copy starts with the same marks as its
                 * source.
                 */
                boolean checked;

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }

                public List<String> getCityId() {
                    return cityId;
                }

                public boolean isIsAll() {
                    return isAll;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}

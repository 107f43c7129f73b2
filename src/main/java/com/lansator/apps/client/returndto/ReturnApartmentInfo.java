/*
 * Holds a reply whose data wraps a list of room cards, each a HousesDTO plus a client-side
 * position.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ReturnApartmentInfo extends BaseData {
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends HousesDTO {
            /** Client state: the image page shown, not in the reply. */
            int position;

            public int getPosition() {
                return position;
            }

            /**
             * Every item starts at 0, as int fields default to it, and stays there until
             * setPosition is called.
             */
            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

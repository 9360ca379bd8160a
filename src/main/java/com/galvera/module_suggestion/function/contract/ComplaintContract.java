/*
 * Complaint MVP contract in which only the presenter declares a method, adding a complaint from a
 * parameter map.
 */
package com.galvera.module_suggestion.function.contract;

import java.util.Map;

public interface ComplaintContract {

    interface Model{

    }

    interface View{

    }

    interface Presenter{

        /**
         * 添加建议
         */
        void addComplaint(Map<String,Object> params);
    }


}

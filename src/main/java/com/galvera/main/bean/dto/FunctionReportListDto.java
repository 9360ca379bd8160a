/*
 * Wraps one list of FunctionReportEntity records, which is null until setFunctions runs; the
 * getter returns that same list object.
 */
package com.galvera.main.bean.dto;

import com.galvera.libdb.dto.FunctionReportEntity;

import java.util.ArrayList;

public class FunctionReportListDto {
    private ArrayList<FunctionReportEntity> functions;

    public ArrayList<FunctionReportEntity> getFunctions() {
        return functions;
    }

    public void setFunctions(ArrayList<FunctionReportEntity> functions) {
        this.functions = functions;
    }
}

/*
 * Holds a comment-list response: an int Status and a Msg alongside a Data payload that carries two
 * lists, tag summaries as CommentTagItemDTO and comment entries as ApartmentDetailCommentDTO.
 * Nothing here fills or checks the values. Every field starts null or 0 until a setter or a
 * deserializer assigns it, and because the fields are package-private, same-package code can also
 * write them directly.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class CommentListBaseDTO implements Serializable{

    Data Data;
    int Status;
    String Msg;

    public CommentListBaseDTO.Data getData() {
        return Data;
    }

    public void setData(CommentListBaseDTO.Data data) {
        Data = data;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Data is an inner (non-static) class, so each instance keeps a reference to an enclosing
     * CommentListBaseDTO and cannot be built without one; Java serialization of a Data also writes
     * that enclosing object.
     */
    public class Data implements Serializable {
        List<CommentTagItemDTO> CommentTagListOutput;
        List<ApartmentDetailCommentDTO> CommentListOutput;

        public List<CommentTagItemDTO> getCommentTagListOutput() {
            return CommentTagListOutput;
        }

        public void setCommentTagListOutput(List<CommentTagItemDTO> commentTagListOutput) {
            CommentTagListOutput = commentTagListOutput;
        }

        public List<ApartmentDetailCommentDTO> getCommentListOutput() {
            return CommentListOutput;
        }

        public void setCommentListOutput(List<ApartmentDetailCommentDTO> commentListOutput) {
            CommentListOutput = commentListOutput;
        }
    }
}

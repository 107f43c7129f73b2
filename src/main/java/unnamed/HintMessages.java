/*
 * Maps an input type to the hint text of a login field. Types 0 and 1 get their own text, and
 * every other type keeps the initial result.
 */
package unnamed;

/**
 * 登陆输入框的提示语
 */
public class HintMessages {


    public static String getHint(int type){
        String result="";
        switch (type){
            case 0://用户名
                result="请输入用户名";
                break;
            case 1://手机号
                result="请输入手机号";
                break;
            case 2:
                result="";
                break;
            case 3:
                result="";
                break;
        }
        return result;
    }
}

/*
 * Turns an infix expression into postfix text and then evaluates that text against a table of
 * variable values. toPostfix tokenizes the input and moves operators through a Vector used as a
 * stack, ordered by precedence. It also records every non-numeric operand as a key in the shared
 * variables Hashtable. promptVariables or setVariables fills in values for those keys, and
 * evaluate walks the postfix tokens, resolving names through the same table and combining operand
 * pairs with applyOperator. main shows the required order: toPostfix, then promptVariables, then
 * evaluate. Failures store text through reportError and return null or -1.
 */
package com.ixravik.m.b.args;

import com.ixravik.monitor.test.Settings;

import java.io.DataInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Calculator
    implements Serializable
{

    /**
     * Starts with no variables table and an empty error text, so getError returns that empty text
     * until a failure is reported.
     */
    public Calculator()
    {
        variables = null;
        error = null;
        error = "";
    }

    // Converts an infix expression to postfix; on malformed input an error is recorded and null returned.
    public String toPostfix(String s)
    {
        // The shared ArgumentParser.flag is read once, and the parsing branches below run only
        // while this local copy is zero.
        int flag = ArgumentParser.flag;
        // A fresh table is made on every call, so names from an earlier expression, or a table
        // given through setVariables, are dropped.
        variables = new Hashtable();
        Vector vector = new Vector();
        // The stack is seeded with one entry before any token is read, and the draining loops
        // below stop when a popped entry equals the marker literal they compare against.
        vector.addElement("");
        StringBuffer stringbuffer = new StringBuffer();
        // signPending records that a sign token is waiting for its operand. afterOperator,
        // afterOpenParen, afterValue and afterOperand record what kind of token came last, and
        // depth counts groups opened but not yet closed.
        int signPending = 0;
        int afterOperator = 0;
        int afterOpenParen = 0;
        int afterValue = 0;
        int afterOperand = 0;
        int depth = 0;
        // Delimiters are returned as tokens because the third argument is true, so operators and
        // grouping symbols arrive as tokens separate from the operands next to them.
        StringTokenizer stringtokenizer = new StringTokenizer((new StringBuffer()).append(s).append("").toString(), xorDecode(""), true);
        // Ends only when the terminator token returns the output or an error returns null; if the
        // input runs out first, nextToken throws NoSuchElementException.
        while(true)
        {
            String token = stringtokenizer.nextToken();
            int test = 0;
            String last = null;
            int ready;
            scanned:
            {
                tokenDone:
                {
                    // Space tokens are skipped and change none of the state flags.
                    if(!token.equals(" "))
                    {
                        int matched = isOperator(token) ? 1 : 0;
                        if(flag == 0)
                        {
                            operatorCase:
                            {
                                if(matched != 0)
                                {
                                    // An operator that follows a pending sign is rejected
                                    // outright.
                                    test = signPending;
                                    if(flag == 0)
                                    {
                                        if(test != 0)
                                        {
                                            reportError(xorDecode(""));
                                            return null;
                                        }
                                        // An operator directly after an opening group is rejected,
                                        // and the error text carries the output built so far.
                                        test = afterOpenParen;
                                    }
                                    if(flag == 0)
                                    {
                                        if(test != 0)
                                        {
                                            reportError((new StringBuffer()).append(xorDecode("")).append(stringbuffer.toString()).toString());
                                            return null;
                                        }
                                        test = afterOperator;
                                    }
                                    if(flag == 0)
                                    {
                                        // The operator is in binary position, so the usual
                                        // precedence rule applies. Example: with a rank-2 entry on
                                        // the stack and a rank-1 token arriving, the entry is
                                        // appended and the next one is compared. The loop ends at
                                        // the first entry ranked lower, which is pushed back
                                        // underneath the new token.
                                        if(test == 0)
                                        {
                                            // operators of equal or higher precedence go to the output first
                                            String top = pop(vector);
                                            while(true)
                                            {
                                                if(precedence(top) >= precedence(token))
                                                {
                                                    stringbuffer.append((new StringBuffer()).append(top).append("").toString());
                                                    top = pop(vector);
                                                    if(flag != 0)
                                                        break;
                                                    continue;
                                                }
                                                push(vector, top);
                                                push(vector, token);
                                                afterOperator = 1;
                                                afterOperand = 0;
                                                afterOpenParen = 0;
                                                afterValue = 0;
                                                break;
                                            }
                                            if(flag != 0)
                                                break operatorCase;
                                            break tokenDone;
                                        }
                                        // An operator that follows another operator is handled in
                                        // one of three ways. One literal is dropped silently, a
                                        // second literal sets signPending so the next operand is
                                        // wrapped, and any other token is an error.
                                        test = token.equals("") ? 1 : 0;
                                    }
                                    if(flag == 0)
                                    {
                                        if(test == 0)
                                        {
                                            int sign = token.equals("") ? 1 : 0;
                                            if(flag == 0)
                                            {
                                                if(sign == 0)
                                                {
                                                    reportError(xorDecode(""));
                                                    return null;
                                                }
                                                sign = 1;
                                            }
                                            signPending = sign;
                                            if(flag != 0)
                                            {
                                                reportError(xorDecode(""));
                                                return null;
                                            }
                                        }
                                        break tokenDone;
                                    }
                                    ready = 1;
                                    break scanned;
                                }
                            }
                            // This token opens a group.
                            matched = token.equals("") ? 1 : 0;
                        }
                        if(flag == 0)
                        {
                            if(matched != 0)
                            {
                                // An opening group right after a value or an operand is rejected;
                                // otherwise depth rises by one.
                                int check = afterValue;
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError((new StringBuffer()).append(xorDecode("")).append(stringbuffer.toString()).toString());
                                        return null;
                                    }
                                    depth++;
                                    check = afterOperand;
                                }
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError(xorDecode(""));
                                        return null;
                                    }
                                    // The opening token stays on the stack as the stop point for
                                    // its matching closing token.
                                    push(vector, token);
                                    afterOperator = 1;
                                    // Setting afterOpenParen makes any operator that immediately
                                    // follows the group an error.
                                    afterOpenParen = 1;
                                    check = 0;
                                }
                                afterValue = check;
                                if(flag == 0)
                                    break tokenDone;
                            }
                            // This is the terminator token.
                            matched = token.equals("") ? 1 : 0;
                        }
                        if(flag == 0)
                        {
                            if(matched != 0)
                            {
                                String top = pop(vector);
                                // The terminator is accepted only when depth is zero and the last
                                // token was neither an operator nor an opening group.
                                int check = depth;
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError(xorDecode(""));
                                        return null;
                                    }
                                    check = afterOperator;
                                }
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError(xorDecode(""));
                                        return null;
                                    }
                                    check = afterOpenParen;
                                }
                                int popping;
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError(xorDecode(""));
                                        return null;
                                    }
                                    popping = 0;
                                } else
                                {
                                    popping = 1;
                                }
                                // empty the stack down to its bottom marker
                                while(true)
                                {
                                    if(popping != 0)
                                    {
                                        drained:
                                        {
                                            if(check == 0)
                                            {
                                                stringbuffer.append((new StringBuffer()).append(top).append("").toString());
                                                top = pop(vector);
                                                if(flag != 0)
                                                    break drained;
                                                popping = 0;
                                                continue;
                                            }
                                            afterOperator = 0;
                                            afterOperand = 0;
                                            afterOpenParen = 0;
                                            afterValue = 0;
                                        }
                                        if(flag != 0)
                                            break;
                                        break tokenDone;
                                    }
                                    check = top.equals("") ? 1 : 0;
                                    popping = 1;
                                }
                            }
                            // This token closes a group.
                            matched = token.equals("") ? 1 : 0;
                        }
                        if(flag == 0)
                        {
                            if(matched != 0)
                            {
                                String top = pop(vector);
                                // depth is lowered before it is checked, so a closing token with
                                // no open group drives it below zero and is rejected.
                                depth--;
                                int check = depth;
                                if(flag == 0)
                                {
                                    if(check < 0)
                                    {
                                        reportError(xorDecode(""));
                                        return null;
                                    }
                                    check = afterOperator;
                                }
                                int popping;
                                if(flag == 0)
                                {
                                    if(check != 0)
                                    {
                                        reportError((new StringBuffer()).append(xorDecode("")).append(stringbuffer.toString()).toString());
                                        return null;
                                    }
                                    popping = 0;
                                } else
                                {
                                    popping = 1;
                                }
                                // Pops operators into the output until the matching opening entry
                                // is reached; that entry is removed and never appended.
                                while(true)
                                {
                                    if(popping != 0)
                                    {
                                        closed:
                                        {
                                            if(check == 0)
                                            {
                                                stringbuffer.append((new StringBuffer()).append(top).append("").toString());
                                                top = pop(vector);
                                                if(flag != 0)
                                                    break closed;
                                                popping = 0;
                                                continue;
                                            }
                                            afterOperator = 0;
                                            afterOperand = 0;
                                            afterOpenParen = 0;
                                            // afterValue is set so that a closed group acts like
                                            // an operand for the tokens after it. An operand or
                                            // opening group that follows it is then rejected.
                                            afterValue = 1;
                                        }
                                        if(flag != 0)
                                            break;
                                        break tokenDone;
                                    }
                                    check = top.equals("") ? 1 : 0;
                                    popping = 1;
                                }
                            }
                            // Anything else is an operand, and two values in a row are rejected.
                            matched = afterValue;
                        }
                        if(flag == 0)
                        {
                            if(matched != 0)
                            {
                                reportError((new StringBuffer()).append(xorDecode("")).append(stringbuffer.toString()).toString());
                                return null;
                            }
                            matched = signPending;
                        }
                        appended:
                        {
                            plain:
                            {
                                // A pending sign wraps the operand between two xorDecode results
                                // and then clears signPending.
                                if(flag == 0)
                                {
                                    if(matched == 0)
                                        break plain;
                                    stringbuffer.append(xorDecode(""));
                                    stringbuffer.append((new StringBuffer()).append(token).append("").toString());
                                    stringbuffer.append(xorDecode(""));
                                    matched = 0;
                                }
                                signPending = matched;
                                if(flag == 0)
                                    break appended;
                            }
                            stringbuffer.append((new StringBuffer()).append(token).append("").toString());
                        }
                        // The operand leaves the state where an operator or the terminator is
                        // allowed next.
                        afterOperator = 0;
                        afterOperand = 1;
                        afterOpenParen = 0;
                        afterValue = 1;
                        test = isNumber(token) ? 1 : 0;
                        if(flag != 0)
                        {
                            ready = 1;
                            break scanned;
                        }
                        // every operand that is not a number is a variable
                        if(test == 0)
                            variables.put(token, "");
                    }
                }
                last = token;
                ready = 0;
            }
            // After each token is handled, this loop checks whether the token was the terminator
            // literal. If it was, the output is returned; otherwise the outer loop reads the next
            // token.
            while(true)
            {
                if(ready != 0)
                {
                    if(test != 0)
                    {
                        last = stringbuffer.toString();
                        if(flag == 0)
                        {
                            // When Settings.toggle is set, the shared ArgumentParser.flag is
                            // raised before returning, which changes the branches taken by every
                            // later call that reads it.
                            if(Settings.toggle)
                            {
                                flag++;
                                ArgumentParser.flag = flag;
                            }
                            return last;
                        }
                        ready = 0;
                        continue;
                    }
                    break;
                }
                test = last.equals("") ? 1 : 0;
                ready = 1;
            }
        }
    }

    /**
     * Evaluates postfix text such as toPostfix returns. Numbers are pushed as text, each operator
     * pops two entries and pushes the result of applyOperator, and any other token is replaced by
     * its value from variables. Null or empty input reports an error and returns -1.
     */
    public float evaluate(String s)
    {
        int flag = ArgumentParser.flag;
        Vector vector = new Vector();
        if(flag == 0)
        {
            if(s != null && !s.equals(""))
            {
                StringTokenizer stringtokenizer = new StringTokenizer(s, "");
                while(stringtokenizer.hasMoreTokens())
                {
                    String token = stringtokenizer.nextToken();
                    if(isNumber(token))
                    {
                        push(vector, token);
                    } else
                    if(isOperator(token))
                    {
                        // The first pop supplies the right operand. For operands pushed 8 then 2,
                        // applyOperator receives 2 as rightOperand and 8 as leftOperand, so
                        // order-sensitive operators compute 8 op 2.
                        String result = applyOperator(pop(vector), pop(vector), token);
                        if(result == null)
                            return (-1F);
                        push(vector, result);
                    } else
                    {
                        // Names recorded by toPostfix hold empty text until promptVariables or
                        // setVariables supplies a value. Empty or non-numeric text makes the Float
                        // conversion throw NumberFormatException.
                        push(vector, (String)variables.get(token));
                    }
                }
                // The last entry left on the stack is the result. It is either an applyOperator
                // float string or, for an expression with a single number, the original integer
                // text.
                return (new Float(pop(vector))).floatValue();
            }
            reportError(xorDecode(""));
        }
        return (-1F);
    }

    /**
     * Parses both operands as float and picks the arithmetic from the first of six literals that
     * matches the operator, in this order: left raised to right, product, quotient, sum,
     * difference, remainder.
     */
    private String applyOperator(String rightOperand, String leftOperand, String operator)
    {
        int flag = ArgumentParser.flag;
        float right = (new Float(rightOperand)).floatValue();
        float left = (new Float(leftOperand)).floatValue();
        float result = 0.0F;
        boolean matches = operator.equals("");
        computed:
        {
            if(flag == 0)
            {
                if(matches)
                {
                    result = (float)Math.pow(left, right);
                    break computed;
                }
                matches = operator.equals("");
                if(matches)
                {
                    result = left * right;
                    break computed;
                }
                matches = operator.equals("");
                if(matches)
                {
                    result = left / right;
                    break computed;
                }
                matches = operator.equals("");
                if(matches)
                {
                    result = left + right;
                    break computed;
                }
                matches = operator.equals("");
                if(matches)
                {
                    result = left - right;
                    break computed;
                }
                matches = operator.equals("");
            }
            // An operator that matches none of the literals falls through with result 0.0.
            if(matches)
            {
                float dividend = right;
                float divisor = 0.0F;
                if(flag == 0)
                {
                    // Only the remainder case checks for a zero right operand, reporting an error
                    // and returning null, which evaluate turns into -1. Division goes through
                    // plain float division instead.
                    if(dividend == divisor)
                    {
                        reportError(xorDecode(""));
                        return null;
                    }
                    dividend = left;
                    divisor = right;
                }
                result = dividend % divisor;
            }
        }
        // Example: 7 remainder 2 gives 1.0F, which is returned as the text 1.0 for the next pop to
        // parse.
        String s3 = String.valueOf(result);
        return s3;
    }

    /**
     * Uses the same six-way comparison pattern as applyOperator. A token that matches any of the
     * literals is treated as an operator by both toPostfix and evaluate.
     */
    private boolean isOperator(String s)
    {
        int flag = ArgumentParser.flag;
        boolean matches = s.equals("");
        if(flag == 0)
        {
            if(matches)
                return true;
            matches = s.equals("");
            if(matches)
                return true;
            matches = s.equals("");
            if(matches)
                return true;
            matches = s.equals("");
            if(matches)
                return true;
            matches = s.equals("");
            if(matches)
                return true;
            matches = s.equals("");
        }
        return matches;
    }

    /**
     * Prints a prompt for each name collected by toPostfix and stores the trimmed line read from
     * standard input as that name's value. A read exception prints a message and exits with status
     * 1.
     */
    private void promptVariables()
    {
        for(Enumeration enumeration = variables.keys(); enumeration.hasMoreElements();)
        {
            String name = (String)enumeration.nextElement();
            System.out.println((new StringBuffer()).append(xorDecode("")).append(name).append(xorDecode("")).toString());
            DataInputStream datainputstream = new DataInputStream(System.in);
            String value = "";
            try
            {
                value = datainputstream.readLine();
            }
            catch(Exception exception)
            {
                System.out.println(xorDecode(""));
                System.exit(1);
            }
            System.out.println((new StringBuffer()).append(xorDecode("")).append(value).toString());
            variables.put(name, value.trim());
            // A non-zero shared flag stops the prompting after the first name.
            if(ArgumentParser.flag != 0)
                break;
        }

    }

    /**
     * Ranks four pairs of literals as 3, 2, 1 and 0. toPostfix emits higher ranks first, so a
     * rank-3 entry on the stack leaves before a rank-1 token is pushed. Any other token is
     * reported as an error and ranked 0.
     */
    private int precedence(String s)
    {
        int flag = ArgumentParser.flag;
        if(flag != 0)
            return s.equals("") ? 1 : 0;
        if(s.equals("") || s.equals(""))
            return 3;
        if(s.equals("") || s.equals(""))
            return 2;
        if(s.equals("") || s.equals(""))
            return 1;
        if(s.equals("") || s.equals(""))
            return 0;
        reportError(new StringBuffer()
            .append(xorDecode(""))
            .append(s).toString());
        return 0;
    }

    /**
     * Only whole numbers within int range count, after trimming. Text like 2.5 or 3000000000
     * fails, and toPostfix then records it as a variable name.
     */
    private boolean isNumber(String s)
    {
        try
        {
            Integer.parseInt(s.trim());
        }
        catch(NumberFormatException numberformatexception)
        {
            return false;
        }
        return true;
    }

    /**
     * Removes and returns the last element of the Vector; while the flag is zero, an empty stack
     * yields null instead of throwing.
     */
    public String pop(Vector vector)
    {
        Object top = vector;
        if(ArgumentParser.flag == 0)
        {
            if(vector.size() == 0)
                return null;
            top = vector.lastElement();
        }
        String s = (String)top;
        vector.removeElementAt(vector.size() - 1);
        return s;
    }

    public void push(Vector vector, String s)
    {
        vector.addElement(s);
    }

    /**
     * Overwrites the previous text, so only the latest error is kept; nothing in this class clears
     * it between calls.
     */
    public void reportError(String s)
    {
        error = s;
    }

    /**
     * Replaces the table that evaluate reads from; the next toPostfix call replaces it again.
     */
    public void setVariables(Hashtable hashtable)
    {
        variables = hashtable;
    }

    /**
     * Returns the field itself, whose keys are the names found by the last toPostfix call.
     */
    public Hashtable getVariables()
    {
        return variables;
    }

    /**
     * Converts the first command-line argument and exits with status 1 if conversion fails. It
     * then prompts for each variable and prints the evaluated result.
     */
    public static void main(String args[])
    {
        Calculator calculator = new Calculator();
        String s1 = calculator.toPostfix(args[0]);
        if(ArgumentParser.flag == 0)
        {
            if(s1 == null)
            {
                System.out.println(xorDecode(""));
                System.exit(1);
            }
            calculator.promptVariables();
            System.out.println((new StringBuffer()).append(xorDecode("")).append(calculator.evaluate(s1)).toString());
        }
    }

    public String getError()
    {
        return error;
    }

    public void setError(String s)
    {
        error = s;
    }

    /**
     * XORs each char with one of five values chosen by its index mod 5; running the result through
     * again restores the input.
     */
    private static String xorDecode(String s)
    {
        char ac[] = s.toCharArray();
        int length = ac.length;
        int index = 0;
        while (index < length)
        {
            int key;
            switch(index % 5)
            {
            case 0:
                key = 101;
                break;
            case 1:
                key = 77;
                break;
            case 2:
                key = 34;
                break;
            case 3:
                key = 121;
                break;
            default:
                key = 84;
                break;
            }
            ac[index] = (char)(ac[index] ^ key);
            index++;
        }
        return new String(ac);
    }

    /**
     * Maps each variable name from the last toPostfix call to its value text, and stays null until
     * toPostfix or setVariables runs.
     */
    private Hashtable variables;
    String error;
}
